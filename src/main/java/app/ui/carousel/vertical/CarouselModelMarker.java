/*
 * Has no methods; VerticalCarouselModel implements it as a type tag.
 */
package app.ui.carousel.vertical;

public interface CarouselModelMarker {
}
