/*
 * Opens the names menu through the fifth boom menu button, then the names grid, and waits until
 * its RecyclerView has an adapter. It checks that the grid holds 99 items and taps the third. The
 * tap's stored position and name are then followed into DetailNamesActivity, whose text should
 * show the one-based number, the name and the stored meaning.
 */
package com.welroro.ramadan.calendar.fragments.NamesOfAllahFragments;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welroro.ramadan.calendar.R;
import com.welroro.ramadan.calendar.Screens;
import com.welroro.ramadan.calendar.activities.DetailNamesActivity;
import com.welroro.ramadan.calendar.activities.MainActivity;
import com.welroro.ramadan.calendar.utils.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The grid of the 99 names, reached from the menu; a tap opens the name's detail. */
@RunWith(RobolectricTestRunner.class)
public class NintyNineNamesFragmentTest {

    @Test
    public void loadsTheNinetyNineNamesAndATapOpensTheDetail() {
        MainActivity main = Screens.startApp();
        main.findViewById(R.id.bmb).performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        ((ViewGroup) menu.findViewById(R.id.bmb_buttons)).getChildAt(4).performClick();
        // The menu fragment is added after the click, so the test polls for its grid button.
        Screens.waitFor(() -> main.findViewById(R.id.btn_ninty_nine_names) != null);
        main.findViewById(R.id.btn_ninty_nine_names).performClick();
        Screens.waitFor(() -> main.findViewById(R.id.recyclerAsmaulhusna) != null
                && ((RecyclerView) main.findViewById(R.id.recyclerAsmaulhusna)).getAdapter() != null);
        RecyclerView grid = main.findViewById(R.id.recyclerAsmaulhusna);
        assertEquals(99, grid.getAdapter().getItemCount());
        Screens.print("99 names", grid);

        // Position 2 is the third name; the holder must already be laid out for its itemView to be
        // read.
        View third = grid.findViewHolderForAdapterPosition(2).itemView;
        String name = ((TextView) third.findViewById(R.id.text_name)).getText().toString();
        third.performClick();
        // The tap stores the zero-based position and the shown name before starting the detail.
        assertEquals(2, Constants.get_names_pos(main));
        assertEquals(name, Constants.get_name(main));
        // Screens.next takes the activity that the tap started.
        DetailNamesActivity detail = Screens.next(main, DetailNamesActivity.class);
        String shown = Screens.print("Name detail", detail.findViewById(android.R.id.content));
        // The detail shows the position plus one, so position 2 is shown as 3.
        assertEquals("3\n" + name + "\n" + Constants.get_name_meaning(main) + "\n", shown);
    }
}
