/*
 * Shows a fixed list of three reading tips on locating information, matching it, and matching
 * sentence endings, with an ad banner and a header whose controls depend on whether a user name
 * came in the launching intent. onCreate loads the banner, attaches propertyArrayAdapter to
 * OffersList, reads the extras, calls initViews to fill the list, and then adds a click listener
 * through which row 0 opens LandingActivity. The toolbar search field, the action bar's home item
 * and the home and logout handlers all return to MainActivity, passing on the user name held in a
 * field. Logout clears that name and restarts MainActivity as a guest.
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

public class ReadingSkill4 extends AppCompatActivity {

    private DatabaseReference mDatabase;
    private DatabaseReference offersCloudEndPoint;
    /**
     * Name from the "user" extra; null means guest. It is forwarded by all navigation methods and
     * cleared by logout.
     */
    private String user;
    /**
     * Value of the "userid" extra, forwarded only when row 0 opens LandingActivity.
     */
    private String id;
    /**
     * Search text that arrived with the intent; the row-0 click forwards it unchanged, while
     * search sends the toolbar field's current text instead.
     */
    private String searchText;
    private String refresh;
    private ArrayList<Property> objects = new ArrayList<>();
    /**
     * Rows shown by the list; the adapter holds this same list object, so add order decides which
     * tip sits at position 0.
     */
    private ArrayList<Property> OffersList = new ArrayList<>();
    private long counter = 0, countnodes = 0;
    private int i = 0;

    private AdView mAdView;
    String[] datePublication;
    String[] dateCurrent;

    /**
     * Assigned in onCreate before initViews calls notifyDataSetChanged on it; initViews cannot run
     * before that assignment without a NullPointerException.
     */
    ArrayAdapter<Property> adapter;
    LinearLayout headeradmin;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reading_skill4);

        //Adding ads banner on screen bottom
        MobileAds.initialize(getApplicationContext(), "ca-app-pub-0000000000000000~0000000000");


        // The banner is requested right away with a default request; no result is observed.
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);

        TextView login = findViewById(R.id.login);
        TextView logout = findViewById(R.id.logout);
        TextView newuser = findViewById(R.id.newuser);
        TextView chat = findViewById(R.id.chat);
        headeradmin = findViewById(R.id.headeradmin);

        // The base class gets layout id 0 because getView inflates card_row itself. The list is
        // filled later, in initViews.
        adapter = new propertyArrayAdapter(this.getApplicationContext(), 0, OffersList);

        ListView listView = findViewById(R.id.customListView);
        listView.setAdapter(adapter);

        Intent intent = getIntent();
        user = intent.getStringExtra("user");
        id = intent.getStringExtra("userid");
        // Only a passed name switches the header controls; otherwise the layout defaults stay. The
        // title call depends on the theme providing an action bar.
        if (user != null) {
            getSupportActionBar().setTitle("Welcome "+user);
            login.setVisibility(View.GONE);
            newuser.setVisibility(View.GONE);
            logout.setVisibility(View.VISIBLE);
            chat.setVisibility(View.VISIBLE);
        }

        searchText = intent.getStringExtra("search");
        refresh = intent.getStringExtra("refresh");

        // Must follow the adapter and headeradmin assignments above, since it uses both.
        initViews();

        // Set after the list is filled. Only a tap on row 0 starts anything; rows 1 and 2 do
        // nothing.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row 0 is prop1 given the add order in initViews; changing that order changes
                // which tip opens LandingActivity.
                if (position==0){

                    Intent intent=new Intent(ReadingSkill4.this, LandingActivity.class);
                    intent.putExtra("user", user);
                    intent.putExtra("search", searchText);
                    // Qualified because the listener's long parameter named id hides the
                    // activity's String field inside onItemClick.
                    intent.putExtra("userid", ReadingSkill4.this.id);
                    startActivity(intent);

                }

            }
        });

    }

    private void initViews() {
        final ImageView image = findViewById(R.id.LandingImage);
        final ProgressBar progressBar = findViewById(R.id.progress);


        if (refresh !=null) image.setVisibility(View.GONE); // no need for logo after refreshing the page

        // Each tip is a Property built from literal strings; only getTitle and getDetail reach the
        // row, and the "\n" breaks become line breaks in the description view.
        Property prop1 = new Property("id", "Tips & Advice", "How to Identify the different types of information in a passage",
                "You have to build the skill of finding information in a long passage. It is a waste of time if you think you have to read it quickly and then find answers." +
                        "\nNot convinced, please keep reading. In the Matching information task, you will have to locate an idea or piece of information in the text and match it to a sentence that accurately describe it. So the skill to develop is locating information and not speed reading as you will forget 80% of what you read quickly." +
                        "\nOnce you read the sentence to be matched, underline keywords, understand the main idea and straight to where you will spot the sysnonym of the keyword in the text, match the information ( main idea) and that's it." +
                        "\n",
                "city", "email", "currentDateandTime", 0, "nouveau", "likes");

        Property prop2 = new Property("id", "Tips & Advice", "How to locate and match information between question and passage",
                "First thing to note here is the order between questions and text is not respected. So you need to read first question, analyse it and serach for the section in the text where you will find the correct answer." +
                        "\nIf you are asked to find a number, a date , a measurement somethng numeric that should be failry straight forward." +
                        "\nSometimes you will be asked to find a cause or a solution so you need to know that a decision or solution is placed at the end." +
                        "\nMy advice to you, you need to skim read the passage and get a quick understanding of where the writer describe causes, solutions, problems, conclusions, give arguments,..." +
                        "\nIf you don't understand the question, and what you will be looking for exactly then don't waste your time, because you will be searching for something that doesn't exist." +
                        "\nAnother advice that most candidates don't pay attention to and one of the secrets to get the correct answer is to watch for plurals in the question. You will find that a section in the passage talk about one thing and another section talks about several objects so you would have to pick the plural section of the passage and match it." +
                        "\nJust a Reminder: Your task or mission is to locate the information and extract it.",
                "city", "email", "currentDateandTime", 0, "nouveau", "likes");

        Property prop3 = new Property("id", "Tips & Advice", "Undertand how IELTS connects ideas in passages",
                "This is very important to understand if you want to get the question type: Matching sentence endings correctly." +
                        "\nTo match sentence ending, you will have to read the passage and match appropriately. Please follow this approach:" +
                        "\n1. Read question ( the sentence you want to match )." +
                        "\n2. Locate in the passage where the ending exist." +
                        "\n3. Pick the correct ending from the list." +
                        "\n",
                "city", "email", "currentDateandTime", 0, "nouveau", "likes");


        // Row order follows add order, which is what the row-0 click listener depends on.
        OffersList.add(prop1);
        OffersList.add(prop2);
        OffersList.add(prop3);

        // Required because the list was changed directly rather than through the adapter's add
        // methods.
        adapter.notifyDataSetChanged();

        // With the list built synchronously, the loading indicator and landing image can be hidden
        // at once.
        progressBar.setVisibility(View.GONE); //disable loading
        image.setVisibility(View.GONE); // disable landing image
        headeradmin.setVisibility(View.VISIBLE);

    }

    //to return to home screen
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handles only android.R.id.home, the action bar's home or Up item: it opens MainActivity
        // with the user name and returns true. Every other item is passed to the base class.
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
     * Click handler that reads the toolbar search field, hides the keyboard and opens MainActivity
     * with the text under "search". Blank input still sends an empty string. The local searchText
     * shadows the field, which keeps its value from the intent.
     */
    public void search(View view) {

        // get search text block ID from the main toolbar
        ViewGroup include = findViewById(R.id.include);
        // Assumes the included toolbar has a first child that contains the search field; if either
        // is missing, a null is dereferenced below.
        View container = include.getChildAt(0);
        EditText search= container.findViewById(R.id.search);

        String searchText = search.getText().toString();
        // Closes the soft keyboard through the field's window token; flag 0 asks for no special
        // hiding behaviour.
        InputMethodManager in = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        in.hideSoftInputFromWindow(search.getWindowToken(), 0);

        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("user", user);
        intent.putExtra("search", searchText);
        startActivity(intent);

    }

    /**
     * Public method taking one View, as android:onClick requires. It opens MainActivity with only
     * the user name; userid and search are dropped.
     */
    public void home(View view) {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("user", user);
        startActivity(intent);

    }

    //to exit and forget user
    public void logout(View view) {
        // Does nothing for guests. The new intent has no "user" extra, so MainActivity opens as a
        // guest, on a new task that closes the signed-in screens.
        if(user!=null) {
            user=null;
            // NEW_TASK plus CLEAR_TASK finishes the current task, this activity included, so
            // MainActivity starts as its root and Back cannot return to the signed-in screens.
            startActivity(new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        }
    }

    // We define the Array Adapter
    class propertyArrayAdapter extends ArrayAdapter<Property> {
        private Context context;
        /**
         * The same list as OffersList, so positions match the add order in initViews.
         */
        private List<Property> offers;

        public propertyArrayAdapter(Context context, int layoutResourceId, ArrayList<Property> objects) {
            super(context, layoutResourceId, objects);
            this.context = context;
            this.offers = objects;
        }

        /**
         * Inflates a new card_row view on every call and never reuses convertView. Inflating with
         * a null parent leaves out layout parameters set on the XML root. position is within
         * bounds because the ListView requests only positions under getCount.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            //Initialize the variables
            Property property = offers.get(position);
            final ImageView image;
            TextView description;
            TextView title;
            TextView voirplus;
            TextView newoffer;
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View listViewItem = inflater.inflate(R.layout.card_row, null);

            // image is looked up but keeps whatever card_row sets.
            image = listViewItem.findViewById(R.id.image);
            description = listViewItem.findViewById(R.id.description);
            title = listViewItem.findViewById(R.id.title);
            newoffer = listViewItem.findViewById(R.id.newoffer);
            voirplus = listViewItem.findViewById(R.id.voirplus);
            // The expand control is hidden because the full detail text is already shown in the
            // row.
            voirplus.setVisibility(View.GONE);
            newoffer.setVisibility(View.GONE); // not used on details activity

            title.setText(property.getTitle());
            description.setText(property.getDetail());

            // Every row gets the same background drawable.
            listViewItem.setBackgroundResource(R.drawable.listview_elevation);

            return listViewItem;

        }

    }

    /**
     * Empty click handler: the chat control, visible only to signed-in users, does nothing on this
     * screen.
     */
    public void chat (View view) {
    }


    /**
     * Empty click handler for login, which stays visible only for guests.
     */
    public void login (View view) {
    }


}
