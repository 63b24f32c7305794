/*
 * Robolectric tests of the account screens. The first covers the model developer form: its checks
 * in their fixed order, the account it creates, and logout. The second covers the account list's
 * search and its row tap. Screens.start opens each screen, and Screens.await polls until the
 * server's answers have been applied before anything is asserted.
 */
package com.example.croping_image;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.example.croping_image.account.AccountItem;
import com.iasri.croping_image.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    @Test
    public void modelDeveloperFormRefusesInOrderThenCreatesTheAccount() {
        // The creator id, which is expected back later as the new account's createdBy.
        UserSession.getInstance().userId = "4";
        account_model_developer form = Screens.start(account_model_developer.class);
        // Waits for the institute list to load before reading the spinners, whose position 0 is a
        // prompt.
        Screens.await(() -> form.instituteNames.size() == 3);
        assertEquals("Select Institute", form.instituteSpinner.getItemAtPosition(0));
        assertEquals("Dr.", form.titleSpinner.getItemAtPosition(3));
        // Triples of expected toast, field id and value to enter. Each click must fail on exactly
        // the next check, which pins the order of the form's checks. The confirm password is first
        // set wrong so that the click after it reaches the mismatch check; the next step corrects
        // it.
        Object[] steps = {
            "user name is empty", R.id.username, "asha_dev",
            "first name is empty", R.id.first_name, "Asha",
            "password is empty", R.id.password, "pw@1",
            "contact number is empty", R.id.contact_number, "9876500099",
            "email id  is empty", R.id.email_id, "asha@agri.example",
            "confirm password is empty", R.id.confirm_password, "pw@2",
            "password and confirm password is not same.", R.id.confirm_password, "pw@1",
            "Institute is empty.", R.id.institute_spinner, 2,
            "Title is not selected.", R.id.title_spinner, 3,
        };
        // Step i clicks, expects the toast steps[i], then fills field steps[i+1] with steps[i+2].
        // After the last step picks title position 3, the click below passes every check.
        for (int i = 0; i < steps.length; i += 3) {
            form.submitButton.performClick();
            assertEquals(steps[i], ShadowToast.getTextOfLatestToast());
            // Text fields take a string, while the institute and title spinners take a position.
            View field = form.findViewById((Integer) steps[i + 1]);
            if (field instanceof EditText) {
                ((EditText) field).setText((String) steps[i + 2]);
            } else {
                ((Spinner) field).setSelection((Integer) steps[i + 2]);
            }
        }
        form.submitButton.performClick();
        // The create request goes out over the network, hence the wait for the answer dialog.
        Screens.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("Account is created", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        List_account accounts = Screens.start(List_account.class);
        Screens.await(() -> accounts.accounts.stream().anyMatch(a -> a.userName.equals("asha_dev")));
        AccountItem added = accounts.accounts.stream().filter(a -> a.userName.equals("asha_dev")).findFirst().get();
        assertEquals("4", added.createdBy);

        // The logout menu item must open Login and empty the shared session's user id.
        shadowOf(form).clickMenuItem(R.id.logout);
        assertEquals(Login.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", UserSession.getInstance().userId);
    }

    @Test
    public void accountsAreSearchedAndARowOpensItsRecords() {
        List_account screen = Screens.start(List_account.class);
        RecyclerView list = screen.findViewById(R.id.list);
        // At least six accounts are listed once the list has loaded.
        Screens.await(() -> list.getAdapter().getItemCount() >= 6);
        SearchView search = (SearchView) ((Toolbar) screen.findViewById(R.id.toolbar)).getMenu().findItem(R.id.search).getActionView();
        // setQuery with false does not submit, so the list follows the typed text. A query
        // matching nothing empties the list.
        search.setQuery("zzz", false);
        Screens.await(() -> list.getAdapter().getItemCount() == 0);
        search.setQuery("SUNITA", false);
        Screens.await(() -> list.getAdapter().getItemCount() == 1);
        // Lets the RecyclerView lay out the one remaining row before getChildAt reads it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View row = list.getChildAt(0);
        assertEquals("validator1", ((TextView) row.findViewById(R.id.text2)).getText().toString());
        // Tapping the row passes that account's id as the "user_id" extra of
        // validator_image_record2.
        row.performClick();
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(validator_image_record2.class.getName(), intent.getComponent().getClassName());
        assertEquals("2", intent.getStringExtra("user_id"));
    }
}
