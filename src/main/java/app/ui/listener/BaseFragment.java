package app.ui.listener;

import androidx.fragment.app.Fragment;

/**
 * Parent of the tab fragments; they use only the Fragment API.
 */
public abstract class BaseFragment extends Fragment {
}
