/*
 * Feeds a list of sounds to the RecyclerView, one row per item in list order, showing only each
 * title. Every row view gets the same click listener from the activity, which turns the tapped
 * view back into a position and asks getItem for that item.
 */
package ringtones2021.notificationsongs.presentation.soundlist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import ringtones2021.notificationsongs.R;
import ringtones2021.notificationsongs.model.SoundListItem;

public class SoundListAdapter extends RecyclerView.Adapter<SoundListAdapter.SoundLIstViewHolder> {
    private List<SoundListItem> soundList;
    private View.OnClickListener listener;

    public SoundListAdapter(List<SoundListItem> soundList, View.OnClickListener listener){
        // The list is kept by reference; getItemCount and getItem read it as it is at the time of
        // each call.
        this.soundList = soundList;
        this.listener = listener;
    }

    @NonNull
    @Override
    public SoundLIstViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_view_item, parent, false);
        // Set once per created view; recycled holders keep it, so onBindViewHolder does not set it
        // again.
        view.setOnClickListener(this.listener);
        return new SoundLIstViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SoundLIstViewHolder holder, int position) {
        SoundListItem sound = soundList.get(position);
        holder.bindSound(sound);
    }

    @Override
    public int getItemCount() { //Return the size of dataset
        return soundList.size();
    }

    public SoundListItem getItem(int position) {
        // Positions match the order the presenter added items, including the cross-referral row
        // when present.
        return soundList.get(position);
    }

    public static class SoundLIstViewHolder extends RecyclerView.ViewHolder implements ISoundListAdapter{
        @BindView(R.id.textView_soundTittle) TextView soundTittle;

        /**
         * Private, yet callable from the enclosing adapter; binding the title view here leaves
         * bindSound only the text to set.
         */
        private SoundLIstViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        private void bindSound(SoundListItem sound) {
            soundTittle.setText(sound.getSoundTitle());
        }
    }
}
