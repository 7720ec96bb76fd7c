/*
 * Deletes one saved number when its delete button is clicked. It removes the item from the
 * adapter's list, refreshes the adapter, and deletes the matching user from the database. When the
 * list becomes empty it also closes the popup. It then reports to the callback.
 */
package com.weldatra.paysdk.adapter;

import android.view.View;

import com.weldatra.paysdk.database.UserDbAdapter;

class NumberDeleteListener implements View.OnClickListener {
    final NumberListAdapter adapter;
    private final StringBuffer rowNumber;

    NumberDeleteListener(final NumberListAdapter adapter, final StringBuffer rowNumber) {
        this.adapter = adapter;

        this.rowNumber = rowNumber;
    }

    public void onClick(final View v) {
        // The tag was set to the row position in getView. Unboxing to int makes remove take the
        // by-index overload rather than the by-object one.
        int position = (Integer) v.getTag();
        adapter.items.remove(position);
        adapter.notifyDataSetChanged();
        // The database row is found by the number text captured when the row was bound, not by the
        // list item that was just removed.
        UserDbAdapter userDb = new UserDbAdapter(adapter.context);
        userDb.open();
        userDb.deleteUser(rowNumber.toString());
        userDb.close();

        // The first onResult flag is true when the list is now empty. The second is true when the
        // deleted number equals inputNumber.
        if (adapter.items.size() == 0) {
            // The popup is dismissed only when the last number is removed. For example, deleting
            // "b" from ["a","b"] while inputNumber is "b" leaves one item and reports
            // onResult(false, true).
            if (adapter.popupWindow != null && adapter.popupWindow.isShowing()) {
                adapter.popupWindow.dismiss();
            }
            // inputNumber is compared with equals, so it must not be null.
            if (adapter.inputNumber.equals(rowNumber.toString())) {
                if (adapter.callback != null) {
                    adapter.callback.onResult(true, true);
                }
            } else {
                if (adapter.callback != null) {
                    adapter.callback.onResult(true, false);
                }
            }
        } else {
            if (adapter.inputNumber.equals(rowNumber.toString())) {
                if (adapter.callback != null) {
                    adapter.callback.onResult(false, true);
                }
            } else {
                if (adapter.callback != null) {
                    adapter.callback.onResult(false, false);
                }
            }
        }

    }
}
