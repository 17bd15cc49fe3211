/* The node selection screen: the smart row, then node groups (the "smart" group aside) and their nodes; a tap picks a node. */
package com.at.arknet.speed.ui;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import androidx.appcompat.app.AppCompatActivity;

import com.at.common.status.PageStatus;

import unnamed.NodeListAdapter;
import unnamed.NodeListLoader;
import unnamed.NodeSelectBinding;
import unnamed.NodeTier;
import unnamed.ViewClickDispatcher;

public class NodeSelectActivity extends AppCompatActivity {

    public NodeSelectBinding binding;
    public final NodeListAdapter freeAdapter = new NodeListAdapter();
    public final NodeListAdapter proAdapter = new NodeListAdapter();
    /** Tiers waiting to be loaded again in one pass. */
    public final List<NodeTier> pendingSelections = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = new NodeSelectBinding(this);
        setContentView(binding.getRoot());
        binding.freeList.setAdapter(freeAdapter);
        binding.proList.setAdapter(proAdapter);
        freeAdapter.onPick = node -> NodeListLoader.pick(this, NodeTier.FREE, node);
        proAdapter.onPick = node -> NodeListLoader.pick(this, NodeTier.PRO, node);
        binding.smartRow.setOnClickListener(v -> NodeListLoader.pickSmart(this));
        ViewClickDispatcher reload = new ViewClickDispatcher(this);
        binding.stateLayout.setOnRetryListener(reload);
        freeAdapter.setLoading(true);
        proAdapter.setLoading(true);
        binding.stateLayout.setViewState(PageStatus.LOADING);
        loadNodes(NodeTier.FREE);
        loadNodes(NodeTier.PRO);
    }

    /** Fetches one tier's nodes into its list. */
    public void loadNodes(NodeTier tier) {
        NodeListLoader.load(this, tier);
    }
}
