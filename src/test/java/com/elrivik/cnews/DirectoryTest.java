/*
 * Walks the contact directory reached from the main drawer: a list of fields, one field's
 * sub-fields passed on as a string array extra, and the contacts of one sub-field. It then checks
 * a contact row's like, call and details actions. setUp reseeds the data from directory.json.
 * openHospitals starts the contacts screen directly with the "title" and "main" extras. row lays
 * the list out before picking a view, so openHospitals must run before row.
 */
package com.elrivik.cnews;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import static com.elrivik.cnews.MainActivityTest.navigate;
import static com.elrivik.cnews.MainActivityTest.rows;
import static com.elrivik.cnews.MainActivityTest.start;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DirectoryTest {
    /**
     * Assigned by openHospitals or by the navigation test; row reads views from it, so it is null
     * until one of those runs.
     */
    private SubFieldDetailActivity contacts;

    @Before
    public void setUp() {
        FirebaseFirestore.load("src/test/resources/directory.json");
    }

    /**
     * rows is called here only for its layout side effect, because without a layout the
     * RecyclerView has no children and getChildAt returns null. Positions count laid-out children,
     * which match adapter positions because the short list fits in the 480 by 8000 layout.
     */
    private View row(int position, int id) {
        RecyclerView list = contacts.findViewById(R.id.news_recyclerview);
        rows(list, R.id.heading_tv);
        return list.getChildAt(position).findViewById(id);
    }

    private void openHospitals() {
        // "main" names the field and "title" the sub-field; the like test reads the document back
        // from SearchEmployee/Doctors/Hospitals, a path that joins the two.
        contacts = start(SubFieldDetailActivity.class, new Intent().putExtra("title", "Hospitals").putExtra("main", "Doctors"));
    }

    @Test
    public void theDirectoryOpensFieldsThenSubFieldsThenContacts() {
        MainActivity main = start(MainActivity.class, new Intent());
        navigate(main, R.id.nav_cnewstim);
        EmployeeSearchActivity fields = start(EmployeeSearchActivity.class, shadowOf(main).getNextStartedActivity());
        RecyclerView fieldList = fields.findViewById(R.id.news_recyclerview);
        assertEquals(Arrays.asList("Doctors", "Schools"), rows(fieldList, R.id.category_tv));

        // Clicking the first field's card records an Intent whose "list" extra holds that field's
        // sub-field names.
        fieldList.getChildAt(0).findViewById(R.id.cardview).performClick();
        Intent field = shadowOf(fields).getNextStartedActivity();
        assertArrayEquals(new String[]{"Hospitals", "Clinics"}, field.getStringArrayExtra("list"));
        FildsContentShowActivity subFields = start(FildsContentShowActivity.class, field);
        assertEquals("Doctors", subFields.getTitle().toString());
        RecyclerView subFieldList = subFields.findViewById(R.id.news_recyclerview);
        assertEquals(Arrays.asList("Hospitals", "Clinics"), rows(subFieldList, R.id.subfield_textview));

        // Clicking the first sub-field, "Hospitals", leads to its contacts screen.
        subFieldList.getChildAt(0).findViewById(R.id.click).performClick();
        contacts = start(SubFieldDetailActivity.class, shadowOf(subFields).getNextStartedActivity());
        assertEquals(Arrays.asList("City Hospital", "Care Home"), rows((RecyclerView) contacts.findViewById(R.id.news_recyclerview), R.id.heading_tv));
    }

    @Test
    public void aLikeShowsTheTrimmedCountPlusOneAndWritesItBackAsText() {
        openHospitals();
        // A contact with no like count shows an empty text, not "0".
        assertEquals("", ((TextView) row(1, R.id.likecount_textview)).getText().toString());
        assertEquals("12", ((TextView) row(0, R.id.likecount_textview)).getText().toString());
        row(0, R.id.like).performClick();
        // Idling lets any update the click posted to the main thread reach the row before the
        // count is read again.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The shown count 12 plus one gives 13, and the stored "like" field holds the string "13",
        // not a number.
        assertEquals("13", ((TextView) row(0, R.id.likecount_textview)).getText().toString());
        assertEquals("13", FirebaseFirestore.getInstance().collection("SearchEmployee/Doctors/Hospitals").document("h1").get().getResult().getString("like"));
    }

    @Test
    public void callOpensTheDialerWithTheNumber() {
        openHospitals();
        row(0, R.id.call).performClick();
        Intent dial = shadowOf(contacts).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The space inside the stored number appears percent-encoded as %20 in the tel: URI.
        assertEquals("tel:98000%2000001", dial.getDataString());
    }

    @Test
    public void theDetailsDialogShowsOnlyTheNonEmptyFields() {
        openHospitals();
        row(0, R.id.seen).performClick();
        // The seen button opens a details dialog, which is the latest dialog at this point.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("City Hospital", ((TextView) dialog.findViewById(R.id.title_textview)).getText().toString());
        // For the first contact, address and about have values so their rows show; phone, contact
        // person, extra text and image are empty and set to GONE.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.ln_address).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.ln_about).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.ln_phone).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.ln_contactperson).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.ertra_texview).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.img).getVisibility());
        // The second contact has the opposite fields filled, so the visibilities flip and the
        // extra text shows its value.
        row(1, R.id.seen).performClick();
        dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, dialog.findViewById(R.id.ln_address).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.ln_phone).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.ln_contactperson).getVisibility());
        assertEquals("Closed on Sunday", ((TextView) dialog.findViewById(R.id.ertra_texview)).getText().toString());
    }
}
