/*
 * Lists the private RongIM conversations that belong to the currently selected ad, with click,
 * long-click and popup listeners wired to them. updateConversationList reloads all private
 * conversations into conversations. It then rebuilds displayedConversations, the adapter's list,
 * keeping only those whose latest text or image message carries the ad id as its extra. It runs
 * when the view is created and on every onResume, and ends by sending message 0 to messageHandler.
 * getDatas exposes the unfiltered list.
 */
package com.fenvitro.im.main;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.fenvitro.im.R;
import com.fenvitro.im.config.AdConfig;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;

public class ConversationListFragment extends Fragment {
    private View rootView;
    ConversationAdapter adapter;
    List<Conversation> displayedConversations;
    ImageView emptyImageView;
    int lastPosition;
    PopupWindow popupWindow;
    private RecyclerView recyclerView;
    private final int defaultType;
    private List<Conversation> conversations;
    public Handler messageHandler = new ConversationHandler(this);
    View popupView;

    public ConversationListFragment() {
        this.defaultType = 0;
    }

    private void initViews() {
        this.recyclerView = (RecyclerView) this.rootView.findViewById(R.id.fragment_conversationlist_recyclerview);
        this.emptyImageView = (ImageView) this.rootView.findViewById(R.id.fragment_conversationlist_no_message);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        this.recyclerView.setLayoutManager(linearLayoutManager);
        this.conversations = new ArrayList<>();
        this.displayedConversations = new ArrayList<>();
        this.adapter = new ConversationAdapter(this.displayedConversations);
        this.recyclerView.setAdapter(this.adapter);
        this.adapter.setOnItemClickListener(new ConversationOpenListener(this));
        this.adapter.setOnItemLongClickListener(new ConversationPopupLongClickListener(this));
        updateConversationList();
        ((MainActivity) getActivity()).updateNum();
        initPopupWindow();
    }

    private void initPopupWindow() {
        this.popupView = getActivity().getLayoutInflater().inflate(R.layout.view_pop_fragmen_conversationlist, null);
        this.popupWindow = new PopupWindow(this.popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.popupWindow.setOutsideTouchable(true);
        this.popupView.findViewById(R.id.view_pop_fragmen_conversationlist_textView2).setOnClickListener(new RemoveConversationClickListener(this));
        this.popupView.findViewById(R.id.view_pop_fragmen_conversationlist_linear).setOnClickListener(new PopupDismissClickListener(this));
    }

    public List<Conversation> getDatas() {
        // Returns the full private conversation list from the last reload, not the filtered one
        // shown. It is null if the client returned null.
        return this.conversations;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Initialises RongIM here when no instance or client exists. onCreateView reaches
        // getRongIMClient() through updateConversationList, and Fragment onCreate always runs
        // first.
        if (RongIM.getInstance() == null || RongIM.getInstance().getRongIMClient() == null) {
            RongIM.init(getContext());
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.rootView = layoutInflater.inflate(R.layout.fragment_conversationlist, null);
        initViews();
        return this.rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads each time the fragment resumes. On first display this follows the load already
        // done in onCreateView.
        updateConversationList();
    }

    public void updateConversationList() {
        this.conversations = RongIM.getInstance().getRongIMClient().getConversationList(Conversation.ConversationType.PRIVATE);
        // displayedConversations is cleared and refilled, never reassigned, so the list object
        // given to ConversationAdapter in initViews is the one that changes.
        this.displayedConversations.clear();
        if (this.conversations != null) {
            for (int i = 0; i < this.conversations.size(); i++) {
                Conversation conversation = this.conversations.get(i);
                MessageContent latestMessage = conversation.getLatestMessage();
                if (latestMessage instanceof TextMessage) {
                    // Only a non-null extra equal to the current ad id counts. With no ad
                    // selected, adId is null and equals(null) is false, so nothing is shown. Other
                    // message types are always skipped.
                    if (((TextMessage) latestMessage).getExtra() != null && ((TextMessage) latestMessage).getExtra().equals(AdConfig.getInstance().adId)) {
                        this.displayedConversations.add(conversation);
                    }
                } else if (latestMessage instanceof ImageMessage) {
                    if (((ImageMessage) latestMessage).getExtra() != null && ((ImageMessage) latestMessage).getExtra().equals(AdConfig.getInstance().adId)) {
                        this.displayedConversations.add(conversation);
                    }
                }
            }
        }
        // No adapter notification happens in this method; this what-0 message to messageHandler is
        // the only signal sent after the lists change.
        Message message = new Message();
        message.what = 0;
        this.messageHandler.sendMessage(message);
    }
}
