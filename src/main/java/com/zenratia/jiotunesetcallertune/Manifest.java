package com.zenratia.jiotunesetcallertune;

/**
 * Holds permission names as string constants equal to the platform identifiers.
 */
public final class Manifest {
  public static final class permission {
    /**
     * Allows an application to to control the playback of media used by another application.
     * <p>
     * Not for use by third-party applications.
     */
    public static final java.lang.String MEDIA_CONTENT_CONTROL="android.permission.MEDIA_CONTENT_CONTROL";
  }
}
