/*
 * Lists three fixed listening-test tips on diagram and process questions as cards in a ListView,
 * with a banner ad above. onCreate attaches the adapter to OffersList and reads the Intent extras.
 * It then calls initViews to append the tips and notify the adapter. The stored user name goes
 * along to MainActivity or LandingActivity on every navigation, and logout erases it before
 * restarting MainActivity as a new task.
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

public class ListeningSkill5 extends AppCompatActivity {

    private ArrayList<Property> objects = new ArrayList<Property>();
    /**
     * Shared as the adapter's data list; entries added here show up after notifyDataSetChanged.
     */
    private ArrayList<Property> OffersList = new ArrayList<Property>();
    String [] datePublication;
    String [] dateCurrent;
    private AdView mAdView;
    private long counter = 0;
    private long countnodes=0;
    private int i=0;
    /**
     * The "user" extra; null keeps the logged-out header, and it is forwarded by each navigation
     * method.
     */
    private String user;
    /**
     * The "userid" extra, sent on only when row 0 is clicked.
     */
    private String id;
    private String searchText;
    private String refresh;
    LinearLayout headeradmin;
    /**
     * Set before initViews, which relies on it being non-null.
     */
    ArrayAdapter<Property> adapter;
    private DatabaseReference mDatabase;

    private DatabaseReference offersCloudEndPoint;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.listening_skill5);

        // The SDK is initialized before the banner loads a default request.
        MobileAds.initialize(getApplicationContext(), "ca-app-pub-0000000000000000~0000000000");
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        TextView loginTxt= findViewById(R.id.login);
        final TextView logout= findViewById(R.id.logout);
        TextView newUser= findViewById(R.id.newuser);
        TextView chat= findViewById(R.id.chat);

        headeradmin = findViewById(R.id.headeradmin);

        // Must exist before initViews appends rows and calls notifyDataSetChanged.
        adapter = new ListeningSkill5.propertyArrayAdapter(getApplicationContext(), 0, OffersList);
        ListView listView = findViewById(R.id.customListView);
        listView.setAdapter(adapter);

        final Intent intent = getIntent();
        user = intent.getStringExtra("user");
        id = intent.getStringExtra("userid");

        // With a name present, the header switches to logout and chat, and the title greets the
        // user.
        if (user!=null) {
                getSupportActionBar().setTitle("Welcome " + user);
                loginTxt.setVisibility(View.GONE);
                newUser.setVisibility(View.GONE);
                logout.setVisibility(View.VISIBLE);
                chat.setVisibility(View.VISIBLE);

        }
        searchText = intent.getStringExtra("search");
        // refresh has to be read before initViews tests it.
        refresh = intent.getStringExtra("refresh");
        initViews();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Only the first row, the mechanical-parts tip, opens LandingActivity; the
                // qualified id refers to the field because the long id parameter shadows it.
                if (position == 0) {
                    Intent myIntent = new Intent(ListeningSkill5.this, LandingActivity.class);
                    myIntent.putExtra("user", user);
                    myIntent.putExtra("search", searchText);
                    myIntent.putExtra("userid", ListeningSkill5.this.id);
                    ListeningSkill5.this.startActivity(myIntent);
                }
            }
        });
    }
    /**
     * Appends the three tips in display order, notifies the adapter and then shows the header in
     * place of the progress bar and landing image. Repeated calls add duplicates.
     */
    private void initViews() {

        final ImageView landingImg= findViewById(R.id.LandingImage);
        final ProgressBar progress= findViewById(R.id.progress);

        // Any non-null refresh hides the landing image; it is hidden again below in all cases.
        if(refresh!=null){
            landingImg.setVisibility(View.GONE);

        }


        // Position 0, the only row with a click action; the trailing arguments repeat in all three
        // entries.
        Property offerDesc = new Property("id", "Tips & Advice", "Understand mechanical/industrial parts",
                "You will find this type of questions in diagram completion task. You have to listen and label the parts of a machine or device. You should learn the most common vocabulary in industry like Spring, Tank, Pipie...I will give later a list of these." +
                "\nAlso you should know the verbs that are usually used in this part which are: Push, Turn, Pop, Generate, Wrap, Pull, ...." +
                        "\nPay attention as IELTS will try to distract you and you will listen for words in the list but they are incorrect. You have to listen actively and don't label until you are sure you have listened for the correcty label." +
                "\n"
                , "city", "email", "currentDateandTime", 0, "nouveau", "likes");
        Property offerDesc2 = new Property("id", "Tips & Advice", "Describe an action or process",
                "When we describe how something works, we often use prepositions or adverbs to explain movement." +
                "\nSome words we use are: Inside, Through, upside down, upwards, along, Beneath, around, diagonally." +
"\n"
                , "city", "email", "currentDateandTime", 0, "nouveau", "likes");
        Property offerDesc3 = new Property("id", "Tips & Advice", "Describe a process",
                "A process is made of several stages and steps. You should be able to listen to different stages and listen also to linking words like: First, Next, Then, Secondly, Finally. " +
                        "\n"+
                        "", "city", "email", "currentDateandTime", 0, "nouveau", "likes");

        OffersList.add(offerDesc);
        OffersList.add(offerDesc2);
        OffersList.add(offerDesc3);
        // The ListView redraws only after this call, because the rows were added straight to the
        // backing list.
        adapter.notifyDataSetChanged();

        progress.setVisibility(View.GONE);
        landingImg.setVisibility(View.GONE);
        headeradmin.setVisibility(View.VISIBLE);

    }

    /**
     * Builds one card_row per Property, showing only its title and detail.
     */
    class propertyArrayAdapter extends ArrayAdapter<Property> {
        private List<Property> offers;
        private Context context;

        public propertyArrayAdapter(Context context, int resource, ArrayList<Property> objects) {
            super(context, resource, objects);

            this.context=context;
            // offers is OffersList, so positions map one-to-one to the activity's entries.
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
        // The home button opens MainActivity with the user name; anything else gets the default
        // handling.
        switch (item.getItemId()) {
            case android.R.id.home:
                Intent myIntent = new Intent(ListeningSkill5.this, MainActivity.class);
                myIntent.putExtra("user",user);
                startActivity(myIntent);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Reads the search box inside the include view's first child, which must be a ViewGroup, then
     * closes the keyboard and sends the text, possibly empty, to MainActivity with the user name.
     */
    public void search(View view) {
        ViewGroup vg = findViewById(R.id.include);
        ViewGroup targetVg = (ViewGroup) vg.getChildAt(0);
        EditText nSearchTxt = targetVg.findViewById(R.id.search);
        final String searchString=nSearchTxt.getText().toString();

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(nSearchTxt.getWindowToken(), 0);
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("user", user);
        intent.putExtra("search",searchString);
        startActivity(intent);
    }

    /**
     * Back to MainActivity, carrying only the user name.
     */
    public void home(View view) {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("user", user);
        startActivity(intent);
    }

    public void chat(View view) {
    }


    /**
     * No effect when logged out; otherwise it clears the name and restarts MainActivity without a
     * user extra.
     */
    public void logout(View view) {

        if(user!=null) {

            user=null;
            Intent intent = new Intent(this, MainActivity.class);
            // Clearing the task removes this screen, so back cannot return to it after logout.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }
    public void login(View view) {


    }
}
