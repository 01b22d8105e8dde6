/*
 * Shows three fixed tips about describing maps and changes, in a list under a banner ad. onCreate
 * loads the layout and ad, binds an adapter over OffersList, reads the launching intent's extras,
 * and then calls initViews, which fills the list and reveals the header. A tap on the first row
 * opens LandingActivity, forwarding the user name, search text and user id. The toolbar home
 * button, the header home link and the search box lead to MainActivity with the user name. logout
 * clears it and restarts MainActivity in a new task.
 */
package com.product.tef;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.database.DatabaseReference;

import java.util.ArrayList;
import java.util.List;

public class WritingSkill4 extends AppCompatActivity {
    /**
     * Bound in onCreate before initViews, which notifies it after adding rows.
     */
    ArrayAdapter<Property> adapter;
    private ArrayList<Property> objects = new ArrayList<>();
    /**
     * Same object as the adapter's list, so its order is the row order on screen.
     */
    private ArrayList<Property> OffersList = new ArrayList<>();
    /**
     * Null when the "user" extra is missing. Otherwise onCreate shows logout and chat, and the
     * handlers forward the name.
     */
    private String user;
    private String id;
    /**
     * Forwarded to LandingActivity when row 0 is tapped.
     */
    private String searchText;
    /**
     * Non-null makes initViews hide the landing image up front.
     */
    private String refresh;
    private int i = 0;
    private AdView mAdView;
    String[] datePublication;
    String[] dateCurrent;
    private long counter = 0;
    private long countnodes = 0;
    private DatabaseReference offersCloudEndPoint, mDatabase;
    LinearLayout headeradmin;
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.writing_skill4);

        // SDK setup comes before the banner request is built and loaded.
        MobileAds.initialize(getApplicationContext(), "ca-app-pub-0000000000000000~0000000000");
        //Banner
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // End Banner
        TextView login  = findViewById(R.id.login);
        TextView logout  = findViewById(R.id.logout);
        TextView newuser  = findViewById(R.id.newuser);
        TextView chat  = findViewById(R.id.chat);
        headeradmin =  findViewById(R.id.headeradmin);

        // The 0 resource is never read, because getView inflates card_row itself.
        adapter = new propertyArrayAdapter (this.getApplicationContext(), 0, OffersList);
        ListView listView = findViewById(R.id.customListView);
        listView.setAdapter(adapter);

        // Toolbar
        Intent intent = getIntent();
        user = intent.getStringExtra("user");
        id = intent.getStringExtra("userid");
        if (user != null) {
            // Depends on the theme providing an action bar. For "abc" the title is "Welcome abc".
            getSupportActionBar().setTitle("Welcome " + user);
            login.setVisibility(View.GONE);
            newuser.setVisibility(View.GONE);
            logout.setVisibility(View.VISIBLE);
            chat.setVisibility(View.VISIBLE);
        }
        searchText = intent.getStringExtra("search");
        // Must be read before initViews uses it.
        refresh = intent.getStringExtra("refresh");
        // End Toolbar
        initViews();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows 1 and 2 have no click action.
                if (position == 0){
                    Intent intent = new Intent(WritingSkill4.this, LandingActivity.class);
                    intent.putExtra("user", user);
                    intent.putExtra("search", searchText);
                    // The outer instance is named because the callback's long id parameter hides
                    // the String field.
                    intent.putExtra("userid", WritingSkill4.this.id);
                    startActivity(intent);
                }

            }
        });

    }
    /**
     * Adds the three tips, notifies the adapter, then hides the progress bar and landing image and
     * shows the admin header. Each call appends the same three entries again.
     */
    private void initViews(){
        final  ImageView image = findViewById(R.id.LandingImage);
        final ProgressBar progressBar = findViewById(R.id.progress);
        if (refresh != null) image.setVisibility(View.GONE);
        // The adapter shows only getTitle and getDetail. The trailing arguments are identical for
        // all three tips.
        Property p = new Property("id", "Tips & Advice", "How to describe a map",
                "Summarize the information by selecting and reporting the main features and make comparaisons where relevant.\n" +
                        "1. Write at least 150 words.\n" +
                        "2. Note the changes in bullet form quickly.\n" +
                        "3. Start writing description in coherent way.",
                "city", "email", "currentDateandTime", 0, "nouveau", "likes");
        Property p1 = new Property("id", "Tips & Advice", "How to describe changes in a place",
                "There are verbs used to describe changes that you may be using in describing changes: \n" +
                        "1. Add, 2. Remove, 3. Modernize, 4. extend, 5. replace, 6. expand, 7. reconstruct, 8. improve, 9. renovate, 10. reduce"
                ,"city", "email", "currentDateandTime", 0, "nouveau", "likes");
        Property p2 = new Property("id", "Tips & Advice", "How to be grammatically accurate to score high",
                "First, you need to write words in correct spelling and they should be appropriately used. Also you should use coherent language and use paraphrase/synonyms to avoid repetition.\n" +
                        "It is important to use paragraphs in writing task one for good structure.A last advice, is to train yourself to complete writing task 1 in 15 minutes and copy it neatly to your paper in remaining 5 minutes and don't go beyond."
                ,"city", "email", "currentDateandTime", 0, "nouveau", "likes");

        // p goes first, so it becomes row 0, the clickable one.
        OffersList.add(p);
        OffersList.add(p1);
        OffersList.add(p2);

        // Required because the list was edited directly. The ListView must learn that its item
        // count changed.
        adapter.notifyDataSetChanged();
        progressBar.setVisibility(View.GONE);
        image.setVisibility(View.GONE);
        headeradmin.setVisibility(View.VISIBLE);
    }
    /**
     * android.R.id.home returns to MainActivity with the user name. Other items fall back to the
     * default handling.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("user", user);
                startActivity(intent);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
    /**
     * Finds the search field inside the first child of the include view group, hides the soft
     * keyboard, and passes the typed text, even when empty, to MainActivity along with the user
     * name.
     */
    public void search(View view){
        final EditText editText = ((ViewGroup) findViewById(R.id.include))
                .getChildAt(0).findViewById(R.id.search);
        String search_text = editText.getText().toString();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("user", user);
        intent.putExtra("search", search_text);
        startActivity(intent);
    }
    public void home(View view){
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("user", user);
        startActivity(intent);
    }
    /**
     * Has no effect when no one is signed in. The flags clear the task, so Back cannot reach this
     * screen, and MainActivity gets no user name.
     */
    public void logout(View view){
        if (user != null) {
            user = null;
            final Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }
    public void chat(View view){

    }
    public void login(View view){

    }
    /**
     * Turns each Property in the shared list into a card_row showing its title and detail.
     */
    class propertyArrayAdapter extends ArrayAdapter<Property> {
        private Context context;
        private List<Property> offers;

        public propertyArrayAdapter(Context context, int resource, ArrayList<Property> objects) {
            super(context, resource, objects);
            this.context = context;
            this.offers = objects;

        }

        /**
         * Inflates a new card_row on each call, with no parent, hides two labels, and fills the
         * title and description from the Property at that position.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            //get the property we are displaying
            Property property = offers.get(position);

            // get the inflater and inflate the XML layout for each item
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.card_row, null);

            ImageView imageView = view.findViewById(R.id.image);
            TextView description = view.findViewById(R.id.description);
            TextView title = view.findViewById(R.id.title);
            TextView newoffer = view.findViewById(R.id.newoffer);
            TextView voirplus = view.findViewById(R.id.voirplus);
            voirplus.setVisibility(View.GONE);
            newoffer.setVisibility(View.GONE);
            // pop the data in the title spot
            title.setText(property.getTitle());

            // pop the data in the spot
            description.setText(property.getDetail());
            // Each row gets the elevated card background.
            view.setBackgroundResource(R.drawable.listview_elevation);
            return view;

        }

    }
}
