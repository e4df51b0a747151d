/*
 * Empty marker interface with no methods, implemented by the set-as list's row view holder.
 */
package ringtones2021.notificationsongs.presentation.soundplayer;

public interface ISetSoundAsListAdapter {
}
