/*
 * Holds the app's custom permission name as a string constant.
 */
package welnoro.photoframe.eye;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "welnoro.photoframe.eye.permission.C2D_MESSAGE";
  }
}
