/*
 * Shows three fixed writing tips in a list under a banner ad, and routes the user to other
 * screens. onCreate loads the layout and ad, binds an adapter over OffersList, reads the user,
 * user id, search and refresh extras, and then calls initViews to fill the list. Tapping the first
 * row opens LandingActivity with the user name, search text and user id. The toolbar's home
 * button, the header home link and the search box all lead to MainActivity carrying the user name.
 * logout clears the name and restarts MainActivity in a fresh task.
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

public class WritingSkill3 extends AppCompatActivity {
    /**
     * Adapter for the tip list. It must exist before initViews, which calls notifyDataSetChanged
     * on it.
     */
    ArrayAdapter<Property> adapter;
    private ArrayList<Property> objects = new ArrayList<>();
    /**
     * List shared by reference with the adapter. Rows on screen follow its order, and row 0 is the
     * only one with a click action.
     */
    private ArrayList<Property> OffersList = new ArrayList<>();
    /**
     * User name from the "user" extra, or null when absent. A non-null value switches the header
     * to logout and chat and is forwarded on navigation.
     */
    private String user;
    private String id;
    /**
     * Search text from the launching intent, passed on unchanged when the first row is tapped.
     */
    private String searchText;
    /**
     * When non-null, initViews hides the landing image first.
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
        setContentView(R.layout.writing_skill3);

        // The SDK is initialized before the banner's ad request is built and loaded.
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

        // Resource 0 is never used, because the overridden getView inflates card_row itself.
        adapter = new propertyArrayAdapter (this.getApplicationContext(), 0, OffersList);
        ListView listView = findViewById(R.id.customListView);
        listView.setAdapter(adapter);

        // Toolbar
        Intent intent = getIntent();
        user = intent.getStringExtra("user");
        id = intent.getStringExtra("userid");
        if (user != null) {
            // Requires an action bar from the theme. For a user of "abc", the title reads "Welcome
            // abc".
            getSupportActionBar().setTitle("Welcome " + user);
            login.setVisibility(View.GONE);
            newuser.setVisibility(View.GONE);
            logout.setVisibility(View.VISIBLE);
            chat.setVisibility(View.VISIBLE);
        }
        searchText = intent.getStringExtra("search");
        // Read before initViews, which checks refresh.
        refresh = intent.getStringExtra("refresh");
        // End Toolbar
        initViews();

        // Registered after initViews, so the first tap already sees the filled list.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only row 0 navigates; taps on rows 1 and 2 do nothing.
                if (position == 0){
                    Intent intent = new Intent(WritingSkill3.this, LandingActivity.class);
                    intent.putExtra("user", user);
                    intent.putExtra("search", searchText);
                    // Qualified with WritingSkill3.this because the callback's long parameter
                    // named id hides the String field.
                    intent.putExtra("userid", WritingSkill3.this.id);
                    startActivity(intent);
                }

            }
        });

    }
    /**
     * Appends three fixed tips to the shared list, notifies the adapter, and then hides the
     * progress bar and landing image and shows the admin header. It is called once, from onCreate.
     */
    private void initViews(){
        final  ImageView image = findViewById(R.id.LandingImage);
        final ProgressBar progressBar = findViewById(R.id.progress);
        if (refresh != null) image.setVisibility(View.GONE);
        // Only the title and detail of each Property are displayed. The other constructor
        // arguments are the same fixed values for all three tips.
        Property p = new Property("id", "Tips & Advice", "How to better understand a diagram",
                "Another form of visual information is a diagram. Again you need to spend some time studying and understanding the diagram before you begin to write. Remember you need to include all of the most relevant information.\n" +
                        "The advice to give you, is to divide the process up into different stages and describe cleary every stage.\n" +
                        "Remember that you have only 20 minutes to complete task 1, So you have to identify the most important information in 1 or 2 minutes. To help plan your answer, write down the different verbs you will use to describe each stage on the diagram itself, this way you will be sure you didn't miss out any important step in your description.\n",
                "city", "email", "currentDateandTime", 0, "nouveau", "likes");
        Property p1 = new Property("id", "Tips & Advice", "How to describe a process by maintaining coherence and cohesion",
                "Your writing will be assessed based on coherence (How it is easy to understand) and its cohesion ( Are your ideas connected perfectly). For every writing task, your ideas must be organized in a logical way and be connected together, the examiner should not feel you provided ideas organized as bullet list.\n" +
                        "You should use linking words like, First, then, Next, When it is ready, Finally to link stages together in a logical order.\n" +
                        "Please remember that to describe a process you have to use the passive voice, as an example, some paper is torn...rather than active voice tear some paper.\n",
                "city", "email", "currentDateandTime", 0, "nouveau", "likes");
        Property p2 = new Property("id", "Tips & Advice", "How to use lexical resources accurately for high score",
                "When we say Accuracy in vocabulary it means spelling should be correct and word is used appropriately to convey the most adequate meaning. Your score will be affected if you miss this criteria. You have to use a wide range of vocabulary ( not repeating the same common words) and use vocabulary accurately (without mistakes in spelling).\n" +
                        "You need to improve accuracy using the words where most appropriate.Sometimes you choose the right word but in the wrong form ( this should be avoided), you use an adjective instead of noun and so on.",
                "city", "email", "currentDateandTime", 0, "nouveau", "likes");

        // The order of these adds sets the row positions, so p is the row that opens
        // LandingActivity.
        OffersList.add(p);
        OffersList.add(p1);
        OffersList.add(p2);

        // The list was changed directly, so the ListView must be told its content changed before
        // it can show the three rows.
        adapter.notifyDataSetChanged();
        progressBar.setVisibility(View.GONE);
        image.setVisibility(View.GONE);
        headeradmin.setVisibility(View.VISIBLE);
    }
    /**
     * The action-bar home button (android.R.id.home) opens MainActivity with the user name. Any
     * other item goes to the default handling.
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
     * Expects the view with id include to be a ViewGroup whose first child holds the search field.
     * The typed text, possibly empty, is sent to MainActivity with the user name after the soft
     * keyboard is hidden.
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
    /**
     * Opens MainActivity with only the user name.
     */
    public void home(View view){
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("user", user);
        startActivity(intent);
    }
    /**
     * Acts only when someone is signed in. The new-task and clear-task flags drop this screen from
     * the back stack, and no user name is passed on.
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
     * Maps each Property in the shared list to a card_row view showing its title and detail text.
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
         * Inflates a fresh card_row for each call, with no parent. It hides the see-more and
         * new-offer labels, then sets the title and description from the Property at that
         * position.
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
            // Neither label is shown for any tip.
            voirplus.setVisibility(View.GONE);
            newoffer.setVisibility(View.GONE);
            // pop the data in the title spot
            title.setText(property.getTitle());

            // pop the data in the spot
            description.setText(property.getDetail());
            // Every row gets the elevated card background.
            view.setBackgroundResource(R.drawable.listview_elevation);
            return view;

        }

    }
}
