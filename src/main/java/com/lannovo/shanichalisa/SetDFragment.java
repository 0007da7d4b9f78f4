/*
 * Dialog showing, full size, the page the prayer screen is on, read from MusicFragment's static
 * page list and index. On close it restarts the shared chalisa player only when the myvalue flag
 * is false.
 */
package com.lannovo.shanichalisa;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Shows the chalisa page that was tapped. Closing it resumes the chalisa and the page change
 * that ImageClickListener paused.
 */
public class SetDFragment extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ImageView page = (ImageView) inflater.inflate(R.layout.dialog_page, container, false);
        // The index is read once; the page change stands still while the dialog is open, so this
        // stays the tapped page.
        page.setImageResource(MusicFragment.imagelist[MusicFragment.cur]);
        return page;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // When the flag is still true, as after a tap while the chalisa was not playing, closing
        // leaves the player alone.
        if (!MainActivity.myvalue) {
            MainActivity.mp.start();
            MainActivity.myvalue = true;
        }
    }
}
