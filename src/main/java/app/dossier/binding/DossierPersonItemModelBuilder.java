package app.dossier.binding;

/**
 * The builder interface Epoxy generates for DossierPersonItemModel. The callers use the model's own
 * setters, so it declares nothing.
 */
public interface DossierPersonItemModelBuilder {
}
