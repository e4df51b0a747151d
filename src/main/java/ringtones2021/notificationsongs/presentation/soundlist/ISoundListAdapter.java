/*
 * Empty marker interface that the list row holder implements.
 */
package ringtones2021.notificationsongs.presentation.soundlist;

public interface ISoundListAdapter {
}
