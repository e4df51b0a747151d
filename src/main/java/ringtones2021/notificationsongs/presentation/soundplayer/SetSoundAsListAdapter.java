/*
 * RecyclerView adapter that shows the set-as options as rows with an icon and a label. Every row
 * is inflated from one item layout and gets the click listener passed to the constructor. Each
 * holder binds its views through Butter Knife and is filled from the option at its position.
 * getItem reads from the same list, so a position maps back to its option.
 */
package ringtones2021.notificationsongs.presentation.soundplayer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import ringtones2021.notificationsongs.R;
import ringtones2021.notificationsongs.model.SetSoundAsListItem;

public class SetSoundAsListAdapter extends RecyclerView.Adapter<SetSoundAsListAdapter.SetSoundSoundAsListViewHolder> {

    private List<SetSoundAsListItem> setSoundAsList;
    private View.OnClickListener listener;

    public SetSoundAsListAdapter(List<SetSoundAsListItem> setSoundAsOptions, View.OnClickListener listener) {
        // The list is stored as given, not copied, so later caller changes show on the next bind,
        // but RecyclerView must still be notified of them.
        this.setSoundAsList = setSoundAsOptions;
        this.listener = listener;
    }

    @NonNull
    @Override
    public SetSoundSoundAsListViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent is still passed
        // so the item layout's layout params apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_view_set_as_item, parent, false);

        // All rows share one listener and the view carries no item, so the handler must work out
        // the clicked row, for example from its adapter position.
        view.setOnClickListener(listener);
        return new SetSoundSoundAsListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SetSoundSoundAsListViewHolder holder, int position) {
        holder.bindSetSoundAsItem(setSoundAsList.get(position));
    }

    @Override
    public int getItemCount() {
        return setSoundAsList.size();
    }

    public SetSoundAsListItem getItem(int position) {
        return setSoundAsList.get(position);
    }

    public static class SetSoundSoundAsListViewHolder extends RecyclerView.ViewHolder
            implements ISetSoundAsListAdapter {

        //views
        @BindView(R.id.imageView_setAsItemIcon)
        ImageView setSoundAsItemIcon;
        @BindView(R.id.textView_setAsItemText)
        TextView setSoundAsItemText;


        /**
         * The private constructor means only the enclosing adapter creates holders;
         * ButterKnife.bind fills the two fields before any bind call.
         */
        private SetSoundSoundAsListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }

        private void bindSetSoundAsItem(SetSoundAsListItem setSoundAsItem) {

            // getImage is used as a drawable resource id and getText as the label text.
            setSoundAsItemIcon.setImageResource(setSoundAsItem.getImage());
            setSoundAsItemText.setText(setSoundAsItem.getText());
        }

    }
}
