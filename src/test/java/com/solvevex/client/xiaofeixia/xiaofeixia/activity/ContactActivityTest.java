/*
 * Robolectric tests of ContactActivity, fed through FakeDevice with three contacts: two with
 * Chinese names and one with a Latin name. open builds the screen with an openMode extra and waits
 * until the list has an adapter or the empty notice is shown. tapRow clicks a row's check area.
 * confirm presses the add button, asserts RESULT_OK and finishing, and returns the serialized
 * contacts from the result intent. The tests cover head-letter grouping, select-all, single mode,
 * search and an empty address book.
 */
package com.solvevex.client.xiaofeixia.xiaofeixia.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.solvevex.client.xiaofeixia.xiaofeixia.FakeDevice;
import com.solvevex.client.xiaofeixia.xiaofeixia.R;
import com.solvevex.client.xiaofeixia.xiaofeixia.TestEnv;
import com.solvevex.client.xiaofeixia.xiaofeixia.adapter.SearchContactLvAdapter;
import com.solvevex.client.xiaofeixia.xiaofeixia.entity.ContactToOrder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The address book screen the bridge opens for pickContact (1701) and importContacts (1702).
 */
@RunWith(RobolectricTestRunner.class)
public class ContactActivityTest {
    private ContactActivity activity;
    private ListView lvContact;

    @Before
    public void setUp() {
        // The permission is granted in setUp so that the screen may query the contacts provider
        // FakeDevice registers.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        // Each entry is name:phone, and FakeDevice numbers them 1 to 3 in this order.
        FakeDevice.contacts("张三:13800000001", "李四:13800000002", "Alice:13800000003");
    }

    private void open(String openMode) {
        activity = Robolectric.buildActivity(ContactActivity.class,
                new Intent().putExtra("openMode", openMode)).setup().get();
        lvContact = activity.findViewById(R.id.lv_contact);
        TestEnv.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The wait ends on either outcome, so the same helper serves the empty address
                // book.
                return lvContact.getAdapter() != null || activity.findViewById(R.id.tv_empty).isShown();
            }
        });
    }

    private void tapRow(int position) {
        ListAdapter adapter = lvContact.getAdapter();
        // A fresh row view is built from the adapter at the position and its rl_check area is
        // clicked, so the list does not need to have laid out its children first.
        adapter.getView(position, null, lvContact).findViewById(R.id.rl_check).performClick();
    }

    @SuppressWarnings("unchecked")
    private List<ContactToOrder> confirm() {
        activity.findViewById(R.id.tv_addcontact).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        return (List<ContactToOrder>) shadowOf(activity).getResultIntent().getSerializableExtra("contact");
    }

    @Test
    public void aScreenOpenedAgainBuildsItsRowsFromItself() {
        open(null);
        open(null);
        // Opening twice checks that row views take their context from the second activity, not
        // from one kept from the first.
        assertSame(activity, lvContact.getAdapter().getView(1, null, lvContact).getContext());
    }

    @Test
    public void importSelectsAllByHeadLetter() {
        open(null);
        // Rows: A, Alice, L, 李四, Z, 张三; the index bar has one entry per letter.
        assertEquals(6, lvContact.getAdapter().getCount());
        assertEquals(3, ((android.view.ViewGroup) activity.findViewById(R.id.indexbar)).getChildCount());
        View confirm = activity.findViewById(R.id.tv_addcontact);
        // With nothing checked, the add button starts disabled.
        assertFalse(confirm.isEnabled());

        activity.findViewById(R.id.tv_all).performClick();
        assertTrue(confirm.isEnabled());
        List<ContactToOrder> contacts = confirm();
        assertEquals(3, contacts.size());
        // Alice comes first, matching her place in the rows under the letter A.
        assertEquals("Alice", contacts.get(0).getName());
        assertEquals("13800000003", contacts.get(0).getMobile());
    }

    @Test
    public void singleModeKeepsTheLastTap() {
        open("single");
        // Single mode hides the select-all control.
        assertEquals(View.GONE, activity.findViewById(R.id.tv_all).getVisibility());
        // Rows are A(0), Alice(1), L(2), 李四(3), Z(4), 张三(5). This taps Alice, and the next tap on
        // 张三 must replace it.
        tapRow(1);
        tapRow(5);
        List<ContactToOrder> contacts = confirm();
        assertEquals(1, contacts.size());
        assertEquals("张三", contacts.get(0).getName());
    }

    @Test
    public void searchKeepsItsChecksWhenCleared() {
        open(null);
        EditText search = activity.findViewById(R.id.edit_search);
        // Typing swaps in a SearchContactLvAdapter that holds only the matches. "李" matches just
        // 李四, so its position 0 is that contact with no header row.
        search.setText("李");
        assertTrue(lvContact.getAdapter() instanceof SearchContactLvAdapter);
        assertEquals(1, lvContact.getAdapter().getCount());
        tapRow(0);
        // Clearing the search returns to the full six-row list. The check made during the search
        // is still held, so the add button stays enabled and 李四's number comes back.
        search.setText("");
        assertEquals(6, lvContact.getAdapter().getCount());
        assertTrue(activity.findViewById(R.id.tv_addcontact).isEnabled());
        List<ContactToOrder> contacts = confirm();
        assertEquals(1, contacts.size());
        assertEquals("13800000002", contacts.get(0).getMobile());
    }

    @Test
    public void emptyAddressBookShowsTheNotice() {
        // This is called before open so the provider returns no contact rows at all.
        FakeDevice.contacts();
        open(null);
        assertTrue(activity.findViewById(R.id.tv_empty).isShown());
        // Select-all and a search on an empty book must both run without error and still leave the
        // add button disabled.
        activity.findViewById(R.id.tv_all).performClick();
        ((TextView) activity.findViewById(R.id.edit_search)).setText("a");
        assertFalse(activity.findViewById(R.id.tv_addcontact).isEnabled());
    }
}
