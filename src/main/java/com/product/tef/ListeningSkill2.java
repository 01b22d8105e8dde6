/*
 * Shows a fixed page of three listening tips about speakers and information tables in a ListView,
 * built in code under a header that changes when a user name arrives. onCreate attaches the
 * adapter to the empty OffersList before initViews fills the list and notifies the adapter, so the
 * rows appear without any database read. The nested adapter draws each tip as a card with title
 * and detail. The action bar's home entry, the search box, home and logout all leave for
 * MainActivity, carrying the user name except on logout.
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

public class ListeningSkill2 extends AppCompatActivity {

    private DatabaseReference mDatabase;
    private String user, id, searchText, refresh;
    private long counter=0l,countnodes=0l;
    private DatabaseReference offersCloudEndPoint;
    private  int i=0;
    ArrayAdapter<Property> adapter;
    String dateCurrent[], datePublication[];
    LinearLayout headeradmin;
    private ArrayList<Property> objects = new ArrayList<>();
    private AdView mAdView;
    private ArrayList<Property> OffersList= new ArrayList<Property>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.listening_skill2);

        MobileAds.initialize(getApplicationContext(), "ca-app-pub-0000000000000000~0000000000");
        mAdView = findViewById(R.id.adView);
        AdRequest adRequestMain = new AdRequest.Builder().build();
        mAdView.loadAd(adRequestMain);

        TextView chat = findViewById(R.id.chat);
        TextView login = findViewById(R.id.login);
        TextView logout = findViewById(R.id.logout);
        TextView newuser = findViewById(R.id.newuser);
        headeradmin = findViewById(R.id.headeradmin);

        // The adapter keeps a reference to OffersList, so the tips added in initViews reach the
        // ListView once notifyDataSetChanged runs; the layout id 0 is not inflated for rows
        // because getView is overridden.
        adapter = new propertyArrayAdapter(getApplicationContext(), 0, OffersList);
        ListView listView = findViewById(R.id.customListView);
        listView.setAdapter(adapter);

        Intent intent = getIntent();
        user=intent.getStringExtra("user");
        id=intent.getStringExtra("userid");

        // A non-null user name hides login and sign-up, shows logout and chat, and puts a greeting
        // in the action bar.
        if (user!=null) {
            getSupportActionBar().setTitle("Welcome " + user);
            login.setVisibility(View.GONE);
            newuser.setVisibility(View.GONE);
            logout.setVisibility(View.VISIBLE);
            chat.setVisibility(View.VISIBLE);
        }

        searchText = intent.getStringExtra("search");
        // Any refresh extra makes initViews hide the landing image before the tips are added; it
        // is hidden again afterwards in any case.
        refresh = intent.getStringExtra("refresh");

        initViews();
    }

    private void initViews(){

        final ImageView landingImage = findViewById(R.id.LandingImage);
        final ProgressBar progress = findViewById(R.id.progress);
        if (refresh!=null)
            landingImage.setVisibility(View.GONE);

        // Three constant tips, shown in the order they are added to OffersList below.
        Property p1 = new Property("id","Tips & Advice","Identify the speakers","For sections 1 and 3, there will be a conversation between 2 or 3 people. Each speaker will have a different voice so that you can identify who speaks and expects who will provide the answer and keep listening for that. In Section 1, you there will be two speakers one is asking questions and the other is answering them. So, my advice to you when you got the time to read the questions, try to predict who will say the word you are listening for.","city","email","currentDateandTime",0l,"nouveau","likes");
        Property p2 = new Property("id","Tips & Advice","Identify speaker purpose","When speakers start a conversation, they would mention their purpose. Your goal is to identify their purpose which will help you predict their intention. Remember IELTS tests your understanding not your mastery of english. Some examples may be agreeing, correcting, rejecting, confirming, showing anger...When you master this skill, you will answer multiple choice questions easily. I will provide very soon pratices.","city","email","currentDateandTime",0l,"nouveau","likes");
        Property p3 = new Property("id","Tips & Advice","Understand categories","In Listening, you will be asked to complete information tables. This is a source of confusion that most test takers experience and get wrong answers. So I will clear  this out to set you on a clear path. The headings in the table tell you the type of information you will hear and you need to listen for (ok? It can be a time, a place, an event...) also it helps you follow the conversation and know where speaker is right now and what topic he will talk about next.\nAnother point to clarify, the speaker will describe table from left to right (column by column) starting from the first row and then go back to the second row and so on.\nAlso, please listen actively to answers and write the words as you hear them, never invent something that doesn't exist, and write down the number of words they ask you to write ( No more than one word means one word. No more than Two words is one or two words.","city","email","currentDateandTime",0l,"nouveau","likes");

        OffersList.add(p1);
        OffersList.add(p2);
        OffersList.add(p3);
        // Tells the ListView that the list it was given while empty now holds three rows.
        adapter.notifyDataSetChanged();

        // The tips are already in memory, so the spinner and landing image go away at once and the
        // header is shown.
        progress.setVisibility(View.GONE);

        landingImage.setVisibility(View.GONE);
        headeradmin.setVisibility(View.VISIBLE);

    }

    /**
     * Renders each tip from the list passed to the constructor, which is the activity's
     * OffersList.
     */
    class propertyArrayAdapter extends ArrayAdapter<Property> {

        private Context context;
        private List<Property> OffersList;

        //constructor, call on creation
        public propertyArrayAdapter(Context context, int resource, ArrayList<Property> objects) {
            // Passing the list to super also sets the count the ListView uses, so getView is
            // called for positions 0 to size minus one.
            super(context, resource, objects);

            this.context = context;
            this.OffersList = objects;
        }

        //called when rendering the list
        public View getView(int position, View convertView, ViewGroup parent) {

            //get the property we are displaying
            final Property offer = OffersList.get(position);

            //get the inflater and inflate the XML layout for each item
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A fresh card_row is inflated for every position and convertView is not used, so each
            // row starts from the layout's defaults.
            View view = inflater.inflate(R.layout.card_row, null);

            ImageView icon = view.findViewById(R.id.image);
            TextView description = view.findViewById(R.id.description);
            TextView title = view.findViewById(R.id.title);
            TextView newoffer = view.findViewById(R.id.newoffer);
            TextView voirplus = view.findViewById(R.id.voirplus);
            TextView voirmoins = view.findViewById(R.id.voirmoins);

            // voirplus is hidden on every card, and of the looked-up views only the title and
            // detail get text.
            voirplus.setVisibility(View.GONE);

            title.setText(offer.getTitle());
            description.setText(offer.getDetail());

            // The card background is set on each row because every row is newly inflated.
            view.setBackgroundResource(R.drawable.listview_elevation);

            return view;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's home entry opens MainActivity with the user name and reports the item
        // as handled; any other item goes to the base class.
        switch (item.getItemId()) {
            case android.R.id.home:
                // Go back to home
                Intent intent = new Intent(this,MainActivity.class);
                intent.putExtra("user", user);
                startActivity(intent);

                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


    public void search(View view) {
        // The search box is inside the first child of the included header, so it is found through
        // that child, not directly on the activity.
        ViewGroup include =findViewById(R.id.include);
        View top = include.getChildAt(0);
        EditText search = top.findViewById(R.id.search);
        // The typed text is sent to MainActivity as the search extra; this screen's own searchText
        // field is not changed.
        String searchText=search.getText().toString();

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the soft keyboard opened for the search box before the next screen starts.
        imm.hideSoftInputFromWindow(search.getWindowToken(), 0);

        Intent intent =new Intent(this,MainActivity.class);
        intent.putExtra("user", user);
        intent.putExtra("search", searchText);
        startActivity(intent);
    }

    public void chat(View view) {

    }

    public void login(View view) {

    }

    public void home(View view) {

        // Returns to MainActivity with the user name so the signed-in state carries over.
        Intent intent = new Intent(this,MainActivity.class);
        intent.putExtra("user", user);
        startActivity(intent);
    }

    public void logout(View view) {
        // Only a signed-in screen reacts: the user name is cleared, NEW_TASK with CLEAR_TASK
        // removes every activity in the task, and MainActivity starts with no user extra.
        if (user!=null){
            user=null;
            Intent intent = new Intent(this,MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }
}
