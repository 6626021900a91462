/*
 * RecyclerView adapter that shows User rows and wires each row's buttons and row click. listType,
 * given at construction, decides in each ViewHolder which controls are visible and whether the
 * activity count is filled in. users, context and listType are package-visible so that the
 * listeners and UnfollowTask can read them. UnfollowDoneCallback removes entries from users, so
 * getItemCount follows those removals.
 */
package com.solritra.instatools.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lantemex.Picasso;
import com.solritra.instatools.Models.User;
import com.solritra.instatools.R;
import com.solritra.instatools.constants.ListType;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public final class UsersAdapter extends RecyclerView.Adapter {

    /**
     * The caller's list object itself, not a copy; removals here also show in the caller's list.
     */
    List<User> users;
    Context context;
    int listType;
    private LayoutInflater inflater;


    public UsersAdapter(Context context, List<User> users, int listType) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.users = users;
        this.listType = listType;
    }

    @Override
    public final int getItemCount() {
        return users.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder vh = (ViewHolder) holder;
        // New listeners are created on each bind, so they hold the user and position of this row's
        // current data.
        User user = users.get(position);


        vh.txtUsername.setText(user.getUsername());
        vh.txtFullName.setText(user.getFull_name());
        Picasso.with(context).load(user.getProfile_pic_url()).into(vh.profileImage);

        // Reset on every bind, so a recycled row does not keep the previous user's whitelist
        // state.
        vh.btnWhiteList.setSelected(user.isWhiteList());

        vh.btnWhiteList.setOnClickListener(
                new WhiteListClickListener(this, vh, user, position)
        );

        // Only TOP_ACTIVE lists fill the count; the ViewHolder shows linActive only for that type.
        if (listType == ListType.TOP_ACTIVE)
            vh.txtActive.setText(String.valueOf(user.getNumberActive()));


        vh.btnUNFollow.setOnClickListener(
                new UnfollowClickListener(this, user)
        );

    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent only supplies the
        // layout params.
        return new ViewHolder(this, inflater.inflate(R.layout.item_user, parent, false));
    }

    /**
     * init view
     **/
    public class ViewHolder extends RecyclerView.ViewHolder {

        final UsersAdapter adapter;

        @BindView(R.id.profile_image)
        CircleImageView profileImage;

        @BindView(R.id.btnWhiteList)
        Button btnWhiteList;

        @BindView(R.id.txtUsername)
        TextView txtUsername;

        @BindView(R.id.txtFullName)
        TextView txtFullName;

        @BindView(R.id.btnUNFollow)
        Button btnUNFollow;

        @BindView(R.id.txtActive)
        TextView txtActive;
        @BindView(R.id.linActive)
        LinearLayout linActive;

        public ViewHolder(UsersAdapter adapter, View itemView) {
            super(itemView);
            this.adapter = adapter;
            ButterKnife.bind(this, itemView);

            // Visibility is set once, when the holder is created, from the adapter's listType.
            // UNFOLLOWERS and GHOSTS get both buttons, and TOP_ACTIVE gets the activity block.
            if (adapter.listType == ListType.UNFOLLOWERS || adapter.listType == ListType.GHOSTS) {
                btnWhiteList.setVisibility(View.VISIBLE);
                btnUNFollow.setVisibility(View.VISIBLE);
            } else if (adapter.listType == ListType.TOP_ACTIVE) {
                linActive.setVisibility(View.VISIBLE);
            }


            // A tap anywhere on the row opens the profile; the two buttons have their own
            // listeners.
            itemView.setOnClickListener(
                    new ProfileClickListener(this)
            );
        }
    }
}
