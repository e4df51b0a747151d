/*
 * Immutable-looking but mutable pair of a sound's display title and its int resource id; both can
 * be replaced through setters.
 */
package ringtones2021.notificationsongs.model;

public class SoundListItem {

    private String soundTitle;
    private int songResourceId;

    /**
     * Neither value is checked, so a null title or an invalid id is stored as given.
     */
    public SoundListItem(String soundTitle, int songResourceId) {
        this.soundTitle = soundTitle;
        this.songResourceId = songResourceId;
    }

    public String getSoundTitle() {
        return soundTitle;
    }

    public void setSoundTitle(String soundTitle) {
        this.soundTitle = soundTitle;
    }

    public int getSongResourceId() {
        return songResourceId;
    }

    public void setSongResourceId(int songResourceId) {
        this.songResourceId = songResourceId;
    }
}
