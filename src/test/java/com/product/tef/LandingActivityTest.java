/*
 * Runs LandingActivity under Robolectric with a "search" extra and checks the result list it
 * builds from the in-memory database: which entries match, the panel shown when none do, the cut
 * and folded-out card detail, the logo toggle, and that database edits and view recycling keep the
 * list right. Each test starts the screen through Screens.start, which idles the main looper so
 * that database callbacks, which FirebaseDatabase posts to that looper, have run before anything
 * is asserted.
 */
package com.product.tef;

import static com.product.tef.Screens.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The entries are those of the sample database that ships in stubs/. */
@RunWith(RobolectricTestRunner.class)
public class LandingActivityTest {

    /**
     * The search is upper case while both expected titles hold "context" in lower case, so the
     * match must ignore case; the titles are also expected in this order.
     */
    @Test
    public void listsTheEntriesWhoseTitleHoldsTheSearchInAnyCase() {
        LandingActivity landing = start(LandingActivity.class, "search", "CONTEXT");

        RecyclerView cards = landing.findViewById(R.id.card_recycler_view);
        assertEquals(2, cards.getAdapter().getItemCount());
        assertEquals("Listening: hear the context first", title(cards, 0));
        assertEquals("Vocabulary: learn words in context", title(cards, 1));
        // A hidden progress view means loading has finished, not merely that the list was filled.
        assertEquals(View.GONE, landing.findViewById(R.id.noResults).getVisibility());
        assertEquals(View.GONE, landing.findViewById(R.id.progress).getVisibility());
    }

    @Test
    public void showsTheNoResultsPanelWhenNothingMatches() {
        // The word "paragraphs" is expected to appear in no title, so the list stays empty and the
        // panel shows.
        LandingActivity landing = start(LandingActivity.class, "search", "paragraphs");

        assertEquals(View.VISIBLE, landing.findViewById(R.id.noResults).getVisibility());
        RecyclerView cards = landing.findViewById(R.id.card_recycler_view);
        assertEquals(0, cards.getAdapter().getItemCount());
    }

    @Test
    public void cardCutsLongDetailsFoldsOutAndShowsTheLogo() throws InterruptedException {
        LandingActivity landing = start(LandingActivity.class, "search", "Listening");
        View card = ((RecyclerView) landing.findViewById(R.id.card_recycler_view)).getChildAt(0);
        TextView description = card.findViewById(R.id.description);
        TextView voirplus = card.findViewById(R.id.voirplus);
        TextView voirmoins = card.findViewById(R.id.voirmoins);
        String detail = "The first seconds of every recording tell you who speaks, where they are and why. Listen for "
                + "these details before the questions start, then read ahead and guess what kind of answer each gap "
                + "needs: a name, a number, a date or a place. Guessing the kind of answer makes the right one easier "
                + "to catch.";
        // The detail is longer than 200 characters, so the card is expected to show its first 200
        // followed by "...".
        String cut = detail.substring(0, 200) + "...";

        assertEquals(cut, description.getText().toString());
        // Folding out shows the whole detail and swaps the two links, and folding back restores
        // the cut text.
        voirplus.performClick();
        assertEquals(detail, description.getText().toString());
        assertEquals(View.GONE, voirplus.getVisibility());
        assertEquals(View.VISIBLE, voirmoins.getVisibility());
        voirmoins.performClick();
        assertEquals(cut, description.getText().toString());
        assertEquals(View.VISIBLE, voirplus.getVisibility());

        ImageView logo = card.findViewById(R.id.image);
        // The logo loads off the main thread, so the loop sleeps and idles the main looper up to
        // 500 times, about five seconds, and stops as soon as a drawable is set.
        for (int wait = 0; wait < 500 && logo.getDrawable() == null; wait++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(logo.getDrawable());
        logo.performClick();
        // Each click on the logo switches its width between MATCH_PARENT and WRAP_CONTENT.
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, logo.getLayoutParams().width);
        logo.performClick();
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, logo.getLayoutParams().width);

        // The Reading entry's detail is expected to be short enough that no fold-out link is
        // offered.
        LandingActivity shortOne = start(LandingActivity.class, "search", "Reading");
        View shortCard = ((RecyclerView) shortOne.findViewById(R.id.card_recycler_view)).getChildAt(0);
        assertEquals(View.GONE, shortCard.findViewById(R.id.voirplus).getVisibility());
    }

    @Test
    public void anEditWhileTheResultsAreOpenListsEachEntryOnce() {
        LandingActivity landing = start(LandingActivity.class, "search", "CONTEXT");
        // Changing a child of an entry makes FirebaseDatabase post the change to every matching
        // listener; after each edit the looper is idled so those events run before the next edit.
        DatabaseReference likes = FirebaseDatabase.getInstance().getReference().child("news/n2/likes");
        // Two different values in a row, so at least one of them differs from the stored value and
        // is heard; the count must still be 2, meaning re-delivered entries replace rows rather
        // than add them.
        likes.setValue("9");
        shadowOf(Looper.getMainLooper()).idle();
        likes.setValue("1");
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView cards = landing.findViewById(R.id.card_recycler_view);
        assertEquals(2, cards.getAdapter().getItemCount());
    }

    @Test
    public void aRecycledCardShowsOnlyItsNewEntry() throws InterruptedException {
        // A short search that matches several entries, so more than one card is on show and the
        // adapter has a second position to rebind to.
        LandingActivity landing = start(LandingActivity.class, "search", "in");
        RecyclerView cards = landing.findViewById(R.id.card_recycler_view);
        DataAdapter.ViewHolder card = (DataAdapter.ViewHolder) cards.getChildViewHolder(cards.getChildAt(0));
        ImageView logo = card.itemView.findViewById(R.id.image);
        for (int wait = 0; wait < 500 && logo.getDrawable() == null; wait++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // The first entry's detail is long and the second's short.
        card.itemView.findViewById(R.id.voirplus).performClick();
        // Rebinding the same holder to another entry must not carry over the expanded state: the
        // short entry shows no fold-back link, and entry 0 comes back collapsed.
        cards.getAdapter().bindViewHolder(card, 1);
        assertEquals(View.GONE, card.itemView.findViewById(R.id.voirmoins).getVisibility());
        cards.getAdapter().bindViewHolder(card, 0);
        assertEquals(View.VISIBLE, card.itemView.findViewById(R.id.voirplus).getVisibility());

        // The card scrolls off while its logo loads and comes back for an entry whose logo is not found.
        System.setProperty("firebase.storage", "no-such-folder");
        // The property is cleared in finally, so later tests see the default even if the scroll
        // throws.
        try {
            // With no view cache, a card that scrolls off goes straight to the recycled pool and
            // is bound again to a new entry.
            cards.setItemViewCacheSize(0);
            // 10000 pixels is far enough to move the first card off the screen.
            cards.scrollBy(0, 10000);
        } finally {
            System.clearProperty("firebase.storage");
        }
        // A fixed 50 rounds, about half a second, rather than a stop condition, since the expected
        // outcome is that no image arrives; this gives a late load time to land.
        for (int wait = 0; wait < 50; wait++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNull(logo.getDrawable());
    }

    private static String title(RecyclerView cards, int position) {
        DataAdapter adapter = (DataAdapter) cards.getAdapter();
        // A fresh holder of view type 0 is bound at the position, so the title can be read even
        // for a row that is not laid out on screen.
        DataAdapter.ViewHolder card = adapter.createViewHolder(cards, 0);
        adapter.bindViewHolder(card, position);
        return ((TextView) card.itemView.findViewById(R.id.title)).getText().toString();
    }
}
