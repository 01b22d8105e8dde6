/*
 * Shows three fixed listening-test tips, on distractors, paraphrasing and choosing from a list, as
 * cards in a ListView under a banner ad. onCreate binds the adapter to OffersList and reads the
 * user, userid, search and refresh extras from the launching Intent. Only then does it call
 * initViews, which fills OffersList and refreshes the adapter. The logged-in name kept in user is
 * passed on by each navigation method. logout clears that name and restarts MainActivity in a
 * fresh task.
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

public class ListeningSkill3 extends AppCompatActivity {

    private ArrayList<Property> objects = new ArrayList<Property>();
    /**
     * Backing list of the adapter; ArrayAdapter keeps this same list as its data, so entries
     * appended here show up once notifyDataSetChanged is called.
     */
    private ArrayList<Property> OffersList = new ArrayList<Property>();
    String [] datePublication;
    String [] dateCurrent;
    private AdView mAdView;
    private long counter = 0;
    private long countnodes=0;
    private int i=0;
    /**
     * Value of the "user" extra; null means nobody is logged in, which leaves the login and
     * new-user header views visible, and it is forwarded to every screen this activity opens.
     */
    private String user;
    /**
     * Value of the "userid" extra; it is forwarded to LandingActivity when the first row is
     * clicked.
     */
    private String id;
    private String searchText;
    /**
     * Value of the "refresh" extra; initViews only checks whether it is null.
     */
    private String refresh;
    LinearLayout headeradmin;
    /**
     * Must be assigned before initViews runs, because initViews calls notifyDataSetChanged on it.
     */
    ArrayAdapter<Property> adapter;
    private DatabaseReference mDatabase;

    private DatabaseReference offersCloudEndPoint;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.listening_skill3);

        // The ads SDK is initialized before the banner is asked to load a default AdRequest.
        MobileAds.initialize(getApplicationContext(), "ca-app-pub-0000000000000000~0000000000");
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        TextView loginTxt= findViewById(R.id.login);
        final TextView logout= findViewById(R.id.logout);
        TextView newUser= findViewById(R.id.newuser);
        TextView chat= findViewById(R.id.chat);

        headeradmin = findViewById(R.id.headeradmin);

        // The adapter is created and attached here, before initViews adds rows; calling initViews
        // first would hit a null adapter.
        adapter = new ListeningSkill3.propertyArrayAdapter(getApplicationContext(), 0, OffersList);
        ListView listView = findViewById(R.id.customListView);
        listView.setAdapter(adapter);

        final Intent intent = getIntent();
        user = intent.getStringExtra("user");
        id = intent.getStringExtra("userid");

        // Only a non-null name switches the header to the logged-in state, showing logout and chat
        // and putting the name in the action bar title.
        if (user!=null) {
                getSupportActionBar().setTitle("Welcome " + user);
                loginTxt.setVisibility(View.GONE);
                newUser.setVisibility(View.GONE);
                logout.setVisibility(View.VISIBLE);
                chat.setVisibility(View.VISIBLE);

        }
        searchText = intent.getStringExtra("search");
        // Both extras are read before initViews, which tests refresh.
        refresh = intent.getStringExtra("refresh");
        initViews();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Only the first row, the distractors tip, reacts to a click; rows 1 and 2 do
                // nothing. The qualified ListeningSkill3.this.id is needed because the listener's
                // long id parameter shadows the field.
                if (position == 0) {
                    Intent myIntent = new Intent(ListeningSkill3.this, LandingActivity.class);
                    myIntent.putExtra("user", user);
                    myIntent.putExtra("search", searchText);
                    myIntent.putExtra("userid", ListeningSkill3.this.id);
                    ListeningSkill3.this.startActivity(myIntent);
                }
            }
        });
    }
    /**
     * Builds the three tip entries, appends them in display order and notifies the adapter. It
     * then hides the progress bar and landing image and shows the header. Each call appends three
     * more entries, because add does not check for duplicates.
     */
    private void initViews() {

        final ImageView landingImg= findViewById(R.id.LandingImage);
        final ProgressBar progress= findViewById(R.id.progress);

        // Any non-null refresh value, even an empty one, hides the landing image here; the image
        // is hidden again below whatever refresh holds.
        if(refresh!=null){
            landingImg.setVisibility(View.GONE);

        }


        // First entry, so it lands at position 0 and is the row whose click opens LandingActivity;
        // the trailing arguments are the same literals in all three entries.
        Property offerDesc = new Property("id", "Tips & Advice", "Identify distractors",
                "Distractors are the incorrect answers you may hear in the recording. Normally, Ielts will try to confuse your listening but actually they try to test your ability to listen and understand what is being said." +
                        "Identifying distractors, helps you to get rid of incorrect answers and choose the correct one." +
                "\nIf you never paid attention to. try to practice and you will see that you will hear two or more potential answers to each question, but only one is correct." +
                "\nthe incorrect ones are called distractors or traps and these are put intentionally by IELTS to see if you can not get distracted and keep focused." +
                        "\nAs I always try to give you practical tips, here is a hint to keep you concentrated and focused when you practice at home. Don't focus only on waiting for the correct answer to come but also when you hear an incorrect answer use a pencil and put dash over it." +
                        "\n", "city", "email", "currentDateandTime", 0, "nouveau", "likes");
        Property offerDesc2 = new Property("id", "Tips & Advice", "Identify paraphrase",
                "The speakers you will hear in the listening test will often use different words and synonyms compared to what is used in the question." +
                        "\nThis is very common in IELTS test because it tests how much you can understand. For example, these words are used interchangebly:" +
                        "\n1. Fee => Price \n" +
                        "2. Funding => Money \n" +
                        "3. Dangerous => Risky => Hazardous \n" +
                        "4. Solution => Answer \n" +
                        "5. Disadvantage => Drawback "+
                        "\n\nIn Listening, the questions are in the same order as the information in the recording. So, don't move to question 2 until you respond to question 1." +
                        "\nHowever, in questions like multiple choice or matching items, you will have to have an eye on the full list of options.", "city", "email", "currentDateandTime", 0, "nouveau", "likes");
        Property offerDesc3 = new Property("id", "Tips & Advice", "Select from a list",
                "In some of the questions, you will need to select an answer from a longer list. All the ideas in that list will be mentioned, but only two or three options are correct." +
                        "To help you concentrate, please use your pencil to underline the keywords in the question before you listen. ( You will notice that your score will become better after using pencil to underline keywords)." +
                        "\nWhat to underline. Is a good question? So you need to underline keyword that make the option different and unique from other options." +
                        "\n"+
                        "\nAnother tip is to paying close attention to any negatives in the option, and to any adjectives that qualify the option. With multiple choice tasks, pay careful attention tothe question and to options. The question will tell you how many answers you have to choose as well as what you need to listen for ( e.g problems, solutions, advantages, reasons...)."
                , "city", "email", "currentDateandTime", 0, "nouveau", "likes");

        // Insertion order is display order: distractors, paraphrase, select from a list.
        OffersList.add(offerDesc);
        OffersList.add(offerDesc2);
        OffersList.add(offerDesc3);
        // Appending to the backing list does not tell the ListView anything, so this call is what
        // makes the three rows appear.
        adapter.notifyDataSetChanged();

        // The loading indicators are swapped for the header only once the list content is in
        // place.
        progress.setVisibility(View.GONE);
        landingImg.setVisibility(View.GONE);
        headeradmin.setVisibility(View.VISIBLE);

    }

    /**
     * Renders each Property as a card_row view showing only its title and detail text.
     */
    class propertyArrayAdapter extends ArrayAdapter<Property> {
        private List<Property> offers;
        private Context context;

        public propertyArrayAdapter(Context context, int resource, ArrayList<Property> objects) {
            super(context, resource, objects);

            this.context=context;
            // offers is the list passed in, OffersList here, so getView reads the activity's
            // entries directly by position.
            this.offers=objects;
        }



        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            Property property = offers.get(position);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View rowView = inflater.inflate(R.layout.card_row, null);
            ImageView image = rowView.findViewById(R.id.image);
            TextView description = rowView.findViewById(R.id.description);
            TextView title=rowView.findViewById(R.id.title);
            TextView newoffer=rowView.findViewById(R.id.newoffer);
            TextView voirplus=rowView.findViewById(R.id.voirplus);

            // Both extra labels are hidden, so each card shows only the title and description.
            voirplus.setVisibility(View.GONE);
            newoffer.setVisibility(View.GONE);

            title.setText(property.getTitle());
            description.setText(property.getDetail());
            rowView.setBackgroundResource(R.drawable.listview_elevation);

            return rowView;
        }
    }

    @Override
    public boolean onOptionsItemSelected (MenuItem item) {
        // The action-bar home button opens MainActivity with only the user name; any other item
        // falls through to the default handling.
        switch (item.getItemId()) {
            case android.R.id.home:
                Intent myIntent = new Intent(ListeningSkill3.this, MainActivity.class);
                myIntent.putExtra("user",user);
                startActivity(myIntent);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Reads the query from the search EditText and opens MainActivity with it and the user name.
     * An empty field sends an empty string. The view with id include must have a ViewGroup as its
     * first child that holds R.id.search, or the cast or lookup fails. Its View parameter matches
     * the signature android:onClick requires.
     */
    public void search(View view) {
        ViewGroup vg = findViewById(R.id.include);
        ViewGroup targetVg = (ViewGroup) vg.getChildAt(0);
        EditText nSearchTxt = targetVg.findViewById(R.id.search);
        final String searchString=nSearchTxt.getText().toString();

        // Hides the soft keyboard, using the search field's window token, before leaving the
        // screen.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(nSearchTxt.getWindowToken(), 0);
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("user", user);
        intent.putExtra("search",searchString);
        startActivity(intent);
    }

    /**
     * Returns to MainActivity carrying only the user name; search and userid are not passed on.
     */
    public void home(View view) {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("user", user);
        startActivity(intent);
    }

    public void chat(View view) {
    }


    /**
     * Does nothing when no user is set; otherwise it clears the name and starts MainActivity with
     * no user extra.
     */
    public void logout(View view) {

        if(user!=null) {

            user=null;
            Intent intent = new Intent(this, MainActivity.class);
            // NEW_TASK together with CLEAR_TASK drops the existing back stack, this activity
            // included, so back cannot return to the logged-in screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }
    public void login(View view) {


    }
}
