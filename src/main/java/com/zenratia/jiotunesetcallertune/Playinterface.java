/*
 * Callbacks the song list uses for playback, saving and ringtones.
 */
package com.zenratia.jiotunesetcallertune;

public interface Playinterface {
    void audiosong(int p, int statusCode);

    void setRingtone(String myPath);

    void savefiles(String path);

}
