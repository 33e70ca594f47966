/*
 * Holds the view holder for one expand-menu entry; the fragment itself adds nothing to Fragment.
 */
package io.openim.android.ouiconversation.widget;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.quamedex.dealplanet.databinding.ItemExpandMenuBinding;

/** The input's expand menu; its holder (one menu entry) also serves the messages' long-press menu. */
public class InputExpandFragment extends Fragment {
    public static class ExpandHolder extends RecyclerView.ViewHolder {
        public final ItemExpandMenuBinding v;

        /**
         * This public (ViewGroup) constructor is the one RecyclerViewAdapter's reflective lookup
         * finds through getConstructors, which leaves the private one out. It inflates the item
         * unattached because RecyclerView attaches item views itself.
         */
        public ExpandHolder(ViewGroup parent) {
            this(ItemExpandMenuBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        private ExpandHolder(ItemExpandMenuBinding v) {
            super(v.getRoot());
            this.v = v;
        }
    }
}
