/*
 * Reorders a GridLayout of source tiles by drag and drop. Each tile's tag holds an
 * ArrayList<String> record. On drag start the dragged tile's record is captured. Each location
 * event computes the cell under the pointer, auto-scrolls the page's scroll view near its edges,
 * picks the hovered tile's record as the target, and moves the dragged tile there live. On drag
 * end, unless MainActivity's sort or edit mode is on, the two records are swapped in the local or
 * custom list on MainActivity, chosen by the grid's tag, and saved. All shared state lives in
 * MainActivity statics.
 */
package com.beldador.newsitalia;

import android.content.Context;
import android.view.DragEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;

import com.beldador.newsitalia.ui.home.HomeFragment;

import java.util.ArrayList;

public class SourcesDragListener implements View.OnDragListener {

    /**
     * Filled by getTheHeight; stays null until the current tab's page has a view tagged
     * "subscroll".
     */
    ViewGroup scroll_view;

    GridLayout grid = null;
    private int old_index = -1;
    private int new_index = -1;
    /**
     * Both records must be non-null at drag end for a swap to be saved.
     */
    private ArrayList<String> old_zsb = null;
    private ArrayList<String> new_zsb = null;

    /**
     * Static and recomputed by getTheHeight on every location event, so all instances share the
     * last value; 100 is the floor.
     */
    private static int THRESHHOLD = 100;
    private static int OFFSET = 50;
    int height;

    @Override
    public boolean onDrag(View grid_view, DragEvent dragEvent) {

        // The listener sits on the grid, so the view passed in is cast to GridLayout; a different
        // view type fails the cast.
        grid = (GridLayout) grid_view;

        // The drag's local state must be the tile view itself, or this cast fails.
        View dragged_object = (View) dragEvent.getLocalState();

        int action = dragEvent.getAction();
        switch (action) {
            case DragEvent.ACTION_DRAG_STARTED:

                old_index = grid.indexOfChild(dragged_object);
                new_zsb = null; // a target only once this drag hovers one

                if (dragged_object.getTag() != null) old_zsb = (ArrayList<String>) dragged_object.getTag();

                break;

            case DragEvent.ACTION_DRAG_LOCATION:
                // While sorting (v_on_sort nonzero) or editing, hovering does nothing: no
                // scrolling, no target and no live move.
                if ((MainActivity.v_on_sort != 0)||(MainActivity.mod_edit)) break;

                if (dragged_object == grid_view) return true; //daca te muti peste tine

                if (grid == null) return true;

                int x_cord = (int) dragEvent.getX();
                int y_cord = (int) dragEvent.getY();



                // Cell size is the grid size divided by its counts; for example, a 900 px,
                // 3-column grid has 300 px cells, so x 650 gives column 2.
                int new_column = x_cord / (grid.getWidth() /
                        grid.getColumnCount());

                // With 4 rows over 800 px, y 450 gives row 2; with grid_columns 3 that is index 8,
                // clamped to 6 when the grid has 7 children.
                int new_row = y_cord / (grid.getHeight() / grid.getRowCount());
                // clamp to the last item when dragged past it
                new_index = new_column + (new_row*MainActivity.grid_columns);
                if (new_index>=grid.getChildCount()) new_index = grid.getChildCount()-1;



                // Refreshes scroll_view, its height and THRESHHOLD before the edge test uses them.
                getTheHeight();


                if (scroll_view != null) {
                    try {
                        int scrolly = scroll_view.getScrollY();
                        // Pointer y minus scrollY is compared with both edges; for example, with
                        // threshold 110, scrollY 400 and bottom 1000, y 1320 gives 920 > 890, so
                        // the view scrolls from 400 to 450.
                        if (dragEvent.getY() - scrolly > scroll_view.getBottom() - THRESHHOLD)
                            MainActivity.startScrolling(scroll_view,scrolly, scrolly + OFFSET);
                        else if (dragEvent.getY() - scrolly < THRESHHOLD)
                            MainActivity.startScrolling(scroll_view,scrolly, scrolly - OFFSET);
                        else MainActivity.stopScrolling();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }



                // no swap target when over the dragged item itself

                View newItem = grid.getChildAt(new_index);

                // The hovered list becomes the target only if it is a different object from the
                // dragged one, and new_zsb then keeps the last such tile even after the pointer
                // moves on.
                if ((newItem != null) && (newItem.getTag() != null))  {
                    ArrayList<String> hovered_zsb = (ArrayList<String>) newItem.getTag();
                    if (hovered_zsb != old_zsb) new_zsb = hovered_zsb;
                }

                if (MainActivity.mod_edit) break;

                // Removing and re-adding at new_index shows the new order while dragging; the
                // children in between shift by one.
                grid.removeView(dragged_object);
                grid.addView(dragged_object, new_index);

                break;

            case DragEvent.ACTION_DROP:
                dragged_object.setVisibility(View.VISIBLE);
                break;

            case DragEvent.ACTION_DRAG_ENDED:

                // The swap is saved only here, from the records captured during the drag. A tag of
                // "local" updates zsb_local with mode 0, and "custom" updates zsb_custom with mode
                // 1; any other tag does nothing.
                if ((MainActivity.v_on_sort == 0)&&(!MainActivity.mod_edit)) {
                    Context context = dragged_object.getContext();
                    String type_view = (String) grid.getTag();

                    if ((old_zsb!=null)&(new_zsb!=null)) {
                        if (type_view.equals("local")) {

                            // The entry at index MainActivity.z_id of each record identifies the
                            // two sources being swapped.
                            MainActivity.zsb_local = MainActivity.switch_source(old_zsb.get(MainActivity.z_id), new_zsb.get(MainActivity.z_id),  MainActivity.zsb_local, 0);
                            MainActivity.save_zsb_saved(context);
                        } else if (type_view.equals("custom")) {


                            MainActivity.zsb_custom = MainActivity.switch_source(old_zsb.get(MainActivity.z_id), new_zsb.get(MainActivity.z_id),  MainActivity.zsb_custom, 1);
                            MainActivity.save_zsb_custom();
                        }
                    }
                }

                // If the drop was not accepted, the tile is made visible here instead of in
                // ACTION_DROP.
                if (!(dragEvent.getResult())) dragged_object.setVisibility(View.VISIBLE);

                break;

            case DragEvent.ACTION_DRAG_EXITED:
                break;


            case DragEvent.ACTION_DRAG_ENTERED:
                break;
        }

        // Returning true for every action, including ACTION_DRAG_STARTED, keeps this grid
        // receiving the rest of the drag's events.
        return true;
    }


    /**
     * Finds the current tab's page by the tag "pagina"+cur_tab and its "subscroll" child.
     * THRESHHOLD becomes 11% of that height, or 20% in edit mode, with a floor of 100. For
     * example, a height of 1500 gives 165, or 300 in edit mode; a height of 600 gives 66, raised
     * to 100.
     */
    private void getTheHeight() {
        // Set before the lookup, so edit mode keeps a larger edge zone even if the lookup throws.
        if (MainActivity.mod_edit) THRESHHOLD = 200;
        try {
            View page = HomeFragment.mPager.findViewWithTag("pagina"+MainActivity.cur_tab);
            if (page != null) {
                scroll_view = page.findViewWithTag("subscroll");
                if (scroll_view != null) {
                    // If no scroll view is found, height keeps its last value and THRESHHOLD is
                    // still recomputed from it.
                    height = scroll_view.getHeight();
                }
            }


            if (!MainActivity.mod_edit) THRESHHOLD = (int)Math.round(height*0.11);
            else THRESHHOLD = (int)Math.round(height*0.20);

            if (THRESHHOLD < 100) THRESHHOLD = 100;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
