package ringtones2021.notificationsongs.model;

/**
 * One option of the "set as" dialog: the drawable resource id of its icon plus its text.
 */
public class SetSoundAsListItem {

    private int image;
    private String text;

    public SetSoundAsListItem(int image, String text) {
        this.image = image;
        this.text = text;
    }

    public int getImage() {
        return image;
    }

    public String getText() {
        return text;
    }
}
