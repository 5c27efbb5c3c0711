/*
 * Declares an empty class with no fields or methods.
 */
package fensaro.tstcManager.videoHK;

public class VideoUtil {
}
