package com.fenvitro.im.conversation;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.Button;
import android.widget.TextView;

import com.fenvitro.im.R;

import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imlib.model.Conversation;

import java.util.Locale;

public class ConversationActivity extends FragmentActivity{
    private String targetId, targetIds;
    private Conversation.ConversationType conversationType;
    private TextView titleView;
    private Button backButton;

    private void parseIntent(Intent intent){
        targetId = intent.getData().getQueryParameter("targetId");
        targetIds = intent.getData().getQueryParameter("targetIds");
        // The last path segment names the type, upper-cased in Locale.ROOT to match the enum
        // constant. A path ending in "private" gives PRIVATE, and a segment matching no constant
        // makes valueOf throw.
        conversationType = Conversation.ConversationType.valueOf(intent.getData()
                .getLastPathSegment().toUpperCase(Locale.ROOT));
        loadConversation(conversationType,targetId);

    }

    /**
     * @param type conversation type -> conversation.ConversationType
     * @param targetId conversation caller targetId value
     */
    private void loadConversation(Conversation.ConversationType type,String targetId){
        // The fragment is found by id in the inflated layout, so setContentView must run before
        // this; onCreate calls parseIntent only after it.
        ConversationFragment fragment = (ConversationFragment)getSupportFragmentManager().findFragmentById(R.id.conversation);
        Uri uri = Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon().appendPath("activity_conversation")
                .appendPath(type.getName().toLowerCase()).appendQueryParameter("targetId", targetId).build();
        fragment.setUri(uri);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conversation);
        Intent intent = getIntent();
        titleView = (TextView) findViewById(R.id.activity_conversation_title);
        // The launch intent must carry data, because both this line and parseIntent read query
        // parameters from it.
        titleView.setText(getIntent().getData().getQueryParameter("title"));
        parseIntent(intent);
        backButton = (Button) findViewById(R.id.activity_conversation_back);
        backButton.setOnClickListener(new BackClickListener(ConversationActivity.this));
    }

}
