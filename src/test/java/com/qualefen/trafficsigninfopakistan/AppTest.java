/*
 * Drives the whole app under Robolectric against the shipped signs.json: the launcher's rows,
 * category rows opening sign lists, hearts writing to and deleting from wp_post, image taps
 * opening or refusing the pager, and the ad stub's log showing when an interstitial appeared. The
 * helpers idle the main looper after each step, so posted work such as the stub ad's load callback
 * has run before any assertion.
 */
package com.qualefen.trafficsigninfopakistan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qualefen.trafficsigninfopakistan.adapter.DetailsAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup runs create, start and resume and a first layout, so rows exist when the helpers
        // look them up.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Clicks the view and returns the activity that the click started, if any. */
    private static Intent click(Activity activity, View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Null when the click started nothing, which imagesWithoutNetworkOnlyToast relies on.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static View row(Activity activity, int position) {
        return ((RecyclerView) activity.findViewById(R.id.list)).getLayoutManager().findViewByPosition(position);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static int icon(View row) {
        // The resource id the heart's drawable was made from; for example,
        // R.drawable.ic_favorite_black_24dp for a stored favourite.
        return shadowOf(((ImageView) row.findViewById(R.id.fav)).getDrawable()).getCreatedFromResId();
    }

    private static int stored() {
        // Counts all favourite rows through the adapter's static database, which the tests read
        // only after some DetailsAdapter has been built.
        return DetailsAdapter.database.getData("SELECT * FROM wp_post").getCount();
    }

    /** Opens the category at this row of the launcher. */
    private static Activity signsOf(int category) {
        MainActivity main = start(MainActivity.class, null);
        // Clicking the category row yields the intent MainActivity started, which then starts
        // DetailsActivity as the running app would.
        return start(DetailsActivity.class, click(main, row(main, category)));
    }

    @Test
    public void categoriesShowTheirGlyphTitleAndSignCount() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        MainActivity main = start(MainActivity.class, launch);
        // The fixture holds three categories; getChildCount counts only attached rows, so all
        // three must fit on screen.
        assertEquals(3, ((RecyclerView) main.findViewById(R.id.list)).getChildCount());
        assertEquals("⚠", text(row(main, 1), R.id.sign));
        assertEquals("Warning Signs", text(row(main, 1), R.id.title));
        // The counts come from the signs arrays: three signs in the first category and two in the
        // second.
        assertEquals("3", text(row(main, 0), R.id.counts));
        assertEquals("2", text(row(main, 1), R.id.counts));
    }

    @Test
    public void categoryRowOpensItsSignsWithImages() throws InterruptedException {
        Activity details = signsOf(1);
        assertEquals("Sharp Bend", text(row(details, 0), R.id.title));
        assertEquals("School Ahead", text(row(details, 1), R.id.title));
        assertEquals("Warning Signs", text(row(details, 1), R.id.cats));
        ImageView urdu = row(details, 1).findViewById(R.id.urdu);
        // Glide decodes off the main thread, so the test polls up to 500 times at 10 ms, about
        // five seconds, and idles the looper each time to deliver the result.
        for (int i = 0; i < 500 && !(urdu.getDrawable() instanceof BitmapDrawable); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(urdu.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void heartTogglesTheFavouriteAndAsksForAnAdOnEvenRows() {
        Activity details = signsOf(0);
        click(details, row(details, 0).findViewById(R.id.fav));
        assertEquals(R.drawable.ic_favorite_black_24dp, icon(row(details, 0)));
        // The stored eng value is the full asset URL that DetailsActivity built, not the relative
        // name from the JSON.
        assertEquals(1, DetailsAdapter.database.getData("SELECT * FROM wp_post WHERE id = '101' AND title = 'Stop'"
                + " AND eng = 'file:///android_asset/signs/101_eng.png' AND cat_id = '1' AND cat_title = 'Mandatory Signs'").getCount());
        // The first Ads log line comes from the stub interstitial's show, so its presence proves
        // that an ad was shown after the first heart tap.
        String ad = ShadowLog.getLogsForTag("Ads").get(0).msg;
        assertTrue(ad, ad.contains(details.getString(R.string.app_name_interstitial_id)) && ad.contains("max_ad_content_rating=G"));

        click(details, row(details, 0).findViewById(R.id.fav));
        // A second tap on the same heart clears it and deletes the row, leaving the table empty.
        assertEquals(R.drawable.ic_favorite_border_black_24dp, icon(row(details, 0)));
        assertEquals(0, stored());

        // The logs are cleared so the check below sees only what the tap on row 1 produced.
        ShadowLog.clear();
        click(details, row(details, 1).findViewById(R.id.fav));
        assertEquals(1, stored());
        assertTrue(ShadowLog.getLogsForTag("Ads").isEmpty());

        // A row that showed a favourite, recycled for a sign that is not one, shows the empty heart.
        RecyclerView list = details.findViewById(R.id.list);
        // Binds row 1's holder to position 0, whose sign was removed above, so the filled heart
        // left over from row 1 must be reset.
        list.getAdapter().bindViewHolder(list.getChildViewHolder(row(details, 1)), 0);
        assertEquals(R.drawable.ic_favorite_border_black_24dp, icon(row(details, 1)));
    }

    @Test
    public void imagesOpenThePageViewAtTheTappedSignAndSwipeToTheNext() {
        Activity details = signsOf(0);
        Intent intent = click(details, row(details, 1).findViewById(R.id.images));
        assertEquals(PageViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("position", -1));

        PageViewActivity pages = start(PageViewActivity.class, intent);
        assertEquals("No Entry", text(row(pages, 1), R.id.title));
        RecyclerView list = pages.findViewById(R.id.list);
        // A first completely visible position of 1 means the pager opened exactly on the tapped
        // sign, not between two pages.
        assertEquals(1, ((LinearLayoutManager) list.getLayoutManager()).findFirstCompletelyVisibleItemPosition());

        // A slow drag past half a page, held still before release: only the snap settles it on a page.
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 300, 200, 0));
        // Moves of 50 px, 100 ms apart, end on a repeated x, so the velocity at release is near
        // zero and no fling applies.
        for (int x : new int[]{250, 200, 150, 100, 100}) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, 200, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 100, 200, 0));
        // Two seconds of idling let the snap's smooth scroll finish before the page position is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(2, ((LinearLayoutManager) list.getLayoutManager()).findFirstCompletelyVisibleItemPosition());
        assertEquals("Speed Limit 50", text(row(pages, 2), R.id.title));
    }

    @Test
    public void imagesWithoutNetworkOnlyToast() {
        Activity details = signsOf(0);
        // With no active network, the images tap must show a toast instead of starting the pager.
        shadowOf((ConnectivityManager) details.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertNull(click(details, row(details, 0).findViewById(R.id.images)));
        assertEquals("Network Not Available", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void favouritesListStoredSignsAndTheirHeartRemovesOne() {
        Activity details = signsOf(0);
        click(details, row(details, 0).findViewById(R.id.fav));
        click(details, row(details, 1).findViewById(R.id.fav));

        MainActivity main = start(MainActivity.class, null);
        RoboMenu menu = new RoboMenu(main);
        main.onCreateOptionsMenu(menu);
        assertEquals("Favorites", menu.getItem(0).getTitle());
        main.onOptionsItemSelected(menu.getItem(0));
        Activity favourites = start(FavoritesActivity.class, shadowOf(main).getNextStartedActivity());
        RecyclerView list = favourites.findViewById(R.id.list);
        // Both hearts tapped above appear as the two favourites rows.
        assertEquals(2, list.getChildCount());
        assertEquals("No Entry", text(row(favourites, 1), R.id.title));
        assertEquals(R.drawable.ic_favorite_black_24dp, icon(row(favourites, 1)));

        click(favourites, row(favourites, 0).findViewById(R.id.fav));
        // The heart in the favourites list removes its row at once: one item remains, and No Entry
        // moves up to position 0.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("No Entry", text(row(favourites, 0), R.id.title));
        assertEquals(1, stored());
    }

    @Test
    public void dbHelperStoresAndDeletesIdsHoldingQuotesThroughTheAdaptersLookup() {
        // Building an adapter is what sets up DetailsAdapter.database and its table for the direct
        // helper calls below.
        new DetailsAdapter(new ArrayList<>(), RuntimeEnvironment.getApplication());
        FavoritesDbHelper database = DetailsAdapter.database;
        database.insert("it's", "Quote", "eng", "urdu", "1", "Cat");
        database.insert("it's", "Quote again", "eng", "urdu", "1", "Cat");
        database.insert("its", "Plain", "eng", "urdu", "1", "Cat");
        // Doubling the quote turns it's into the SQL literal 'it''s', so the string lookup matches
        // the stored value; the count of 2 shows that duplicate ids are kept.
        String lookup = "SELECT * FROM wp_post where id='" + String.valueOf("it's").replace("'", "''") + "'";
        assertEquals(2, database.getData(lookup).getCount());
        database.delete("it's");
        assertEquals(0, database.getData(lookup).getCount());
        // Only the its row survives, because delete matched the whole id exactly.
        assertEquals(1, stored());
    }
}
