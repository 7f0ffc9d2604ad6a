/*
 * Declares a class with no fields or methods, so it holds no state.
 */
package clouds.models.frames;

public class Frame {
}
