package app.realizer;

/**
 * Whatever a DirectionArrowIcon is shown for.
 */
interface ArrowOwner {
}
