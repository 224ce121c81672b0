package app.dossier.binding;

/**
 * The builder interface Epoxy generates for PopupDocumentListItemModel. The callers use the model's own
 * setters, so it declares nothing.
 */
public interface PopupDocumentListItemModelBuilder {
}
