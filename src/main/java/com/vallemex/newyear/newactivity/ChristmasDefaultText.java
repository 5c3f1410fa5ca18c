/*
 * Lists a fixed set of greeting messages in a RecyclerView and leaves for NextActivity through
 * either the OK or the Cancel button. Each string is wrapped in a TextOptions, in array order, and
 * handed to MessageAdapter together with the RecyclerView and this activity. The button choice is
 * not put in the intent but stored in the public static selectedOption (1 for OK, 0 for Cancel),
 * where other code can read it after this screen is gone. Both buttons finish this activity, so
 * going back from NextActivity does not return here.
 */
package com.vallemex.newyear.newactivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;

import com.vallemex.newyear.adapters.MessageAdapter;
import com.vallemex.newyearcard.R;

import java.util.ArrayList;

public class ChristmasDefaultText extends AppCompatActivity {
    /**
     * Displays the items list through MessageAdapter with a vertical LinearLayoutManager.
     */
    RecyclerView recyclerView;
    /**
     * Filled in onCreate with one TextOptions per string, so index i matches messages[i].
     */
    ArrayList<TextOptions> items;
    /**
     * Twenty-four messages, shown in this order. Newlines inside and at the end of each string are
     * kept as written, so many entries end with blank lines in their item's text.
     */
    String[] messages = {"Actual success comes only to those who are ready for it. So never step back and always have the courage to accept new challenges.Wishing you a very happy new year 2019.\n",
            "My family and friends,\nI wish that this new year ahead throws at you much pleasure, health, work and winning in their life plans.\n" +
                    "HAPPY NEW YEAR 2019.\n",
            "New Year is a time for festivity\n" +
                    "of love, of life, of Friendship.\n" +
                    "Hereupon, it is the time to thank God\n" +
                    "for the wonderful people around\n "+
                    "HAPPY NEW YEAR 2019.\n",
            "In this New Year, I wish on our behalf to that One being who made this pretty creation\n" +
                    "involving our relationship too, to keep our love alive and\n" +
                    "intact in our thick and thin times.",
            "Last year we quarreled, we cried but every time we convinced to stay glued to each other.\n" +
                    "So wish you another fights and cries in the upcoming new year. ",
            "Let this New Year be the one, where all your dreams come alive,\n" +
                    "So with a delightful heart, put a start to this year anew.\n" +
                    "Wishing you a happy and prosperous New Year Ahead.\n",
            "With all Rose’s Fragrance, with all the lights in the world and\n" +
                    "with all the Beautiful Smiles…I Wish U *NEW YEAR 2019*\n",
            "\u0391s the New \u03a5ear arrives \u03c5s with expectations \u039dew,\n" +
                    "Here \u0399s wishing you, \u0391nd your family\n" +
                    "\u0391 wonderful year \u0391head, \u0397appy New Year Dear\n",
            "I met love, health, peace & joy,\n" +
                    "They needed a permanent place to stay.\n" +
                    "I gave them your address\n" +
                    "hope they arrived safely\n" +
                    "“Happy New Year”\n",
            "In the New Year, \n" +
                    "never forget to thank to your past years \n" +
                    "because they enabled you to reach today!\n" +
                    "Without the stairs of the past, \n" +
                    "you cannot arrive at the future!\n\n",

            "What do you need in the New Year? \n" +
                    "You need a dream; \n" +
                    "your dream needs an action; \n" +
                    "and your action needs right thinking! \n" +
                    "Without right thinking, \n" +
                    "you can have only unrealised dreams!\n\n",
            "There is nothing magical about the flip of the calendar, \n" +
                    "but it represents a clean break, a new hope, and a blank canvas.\n\n",
            "The object of a New Year is not that we should have a new year. \n" +
                    "It is that we should have a new soul and a new nose; \n" +
                    "new feet, a new backbone, new ears, and new eyes.\n\n",
            "We will open the book. \n" +
                    "Its pages are blank. \n" +
                    "We are going to put words on them ourselves. \n" +
                    "The book is called Opportunity \n" +
                    "and its first chapter is New Year’s Day\n\n",
            "Drop the last year into the silent limbo of the past. \n" +
                    "Let it go, for it was imperfect, and thank God that it can go.\n\n",
            "Knock Knock! Who's there?\n" +
                    "Merry and Happy!\n" +
                    "Merry and Happy who?\n" +
                    "Merry Christmas and a Happy New Year.\n\n",

            "I have only one resolution.\n" +
                    "To explore the difference between wants and needs.\n" +
                    "May I have all I need and want all I have.\n" +
                    "Happy New Year 2019\n\n",
            "“The New Year lies ahead\n" +
                    "with books to be read,\n" +
                    "and adventures to be led.\n" +
                    "May you find fulfillment and joy\n" +
                    "All year long!”\n\n",
            "“Another year filled with sweet memories and joyous times has passed. You have made my year very special, and I wish for you to continue to do so. With you around, every moment is a special occasion for me. I hope you have a great year ahead. May God bless my love with his care and warmth? I love you, and wish you a very Happy New Year.”\n\n",
            "Wishing all my family members peace and love this holiday season. May you feel the joy in your home that you bring to me.\n\n",
            "“Ten, nine, eight, seven, six, five, four, three, two, one, yippee! It’s a New Year! Happy New Year, my beloved friend.”\n" +
                    "\n" +
                    "“May each and every day of yours be renewed with lots of happiness and love? Happy New Year 2019.”\n\n",
            "“May the year ahead brings you good luck, fortune, success and lots of love.\n" +
                    "Happy New Year to you and your loved ones.”",
            "Here’s to the New Year…\n" +
                    "And all the promises\n" +
                    "And hopes it brings!\n" +
                    "As you sip your wine\n" +
                    "Celebrating the New Year\n" +
                    "Hope each day brings you\n" +
                    "Showers of joy and surprises!\n" +
                    "Happy New Year!",

            "Like birds, let us, leave behind what we don’t need to carry, grudges sadness pain fear and regrets. life is beautiful, enjoy it. HAPPY NEW YEAR 2019"
    };

    /**
     * Static, so one value is shared by every instance and outlives this activity. It starts at 0
     * when the process starts, and only the two buttons change it, so it keeps the last choice
     * until one of them is pressed again.
     */
    public static int selectedOption = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.christmas_default_text);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        items = new ArrayList<>();
        LinearLayoutManager layoutManager
                = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        // Builds the list in a single pass; an empty messages array would simply give the adapter
        // an empty list.
        for (int i = 0; i < messages.length; i++) {
            TextOptions message = new TextOptions();
            message.setText(messages[i]);
            items.add(message);
        }

        // The adapter receives the RecyclerView and this activity as well as the data, not only
        // the list.
        MessageAdapter messageAdapter = new MessageAdapter(recyclerView, this, items);
        recyclerView.setAdapter(messageAdapter);
        Button cancle = (Button) findViewById(R.id.cancle);
        Button ok = (Button) findViewById(R.id.ok);

        // Asks the input method to hide the soft keyboard for the window that holds the OK
        // button's view.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(ok.getWindowToken(), 0);

        // Cancel records 0, opens NextActivity, and finishes this screen so it leaves the back
        // stack.
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Set before startActivity, so NextActivity already sees the choice when it is
                // created.
                selectedOption = 0;
                Intent intent = new Intent(ChristmasDefaultText.this, com.vallemex.newyear.newactivity.NextActivity.class);
                startActivity(intent);
                finish();
            }
        });

        // OK follows the same steps as Cancel and differs only in storing 1, so anything reading
        // selectedOption is what tells the two exits apart.
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedOption = 1;
                Intent intent = new Intent(ChristmasDefaultText.this, com.vallemex.newyear.newactivity.NextActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }
}
