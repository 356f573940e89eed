/*
 * Turns a tree of SuperAdapterNode items into a flat RecyclerView list, optionally preceded by
 * header rows that a subclass reports through getHeadsCount. refreshDatas wraps the given roots in
 * SuperNodeImpl copies and fills allNodes, in depth-first order, with every node whose ancestors
 * are all expanded. Each node row's view type carries DEEPTH_MASK, so onCreateViewHolder and
 * onBindViewHolder can tell node rows from headers and hand node rows to the subclass wrapped in
 * SuperAdapterViewHolder. Clicking a clickable row toggles its expansion, splices rows into or out
 * of allNodes and sends the matching range notification, shifted past the headers.
 */
package com.galnotra.redcard.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * D is the holder type that onCreateViewHolderHead_ produces for header rows.
 */
public abstract class SuperAdapter<D extends BaseViewHolder> extends RecyclerView.Adapter<BaseViewHolder> {

    private static final int MAX_DEEPTH = Integer.MAX_VALUE;
    private static final int HEADS_TYPE = 0;

    public static final int NO_CUSTOM_DEEPTH_TYPE = -1;
    /**
     * Top two bits set; every node row's view type has both, which is how isDeepth tells node
     * types from header types, so header types must not have both bits set.
     */
    private static final int DEEPTH_MASK = 0xC0000000;

    /**
     * Visible node rows in display order, headers excluded; index = adapter position minus
     * getHeadsCount. Each insertion or removal here must be matched by a notify call.
     */
    LinkedList<SuperNodeImpl> allNodes = new LinkedList<>();

    /**
     * A row can toggle only while it is listed in allNodes, has a child list and carries the
     * clickable flag copied from its source node.
     */
    private boolean canExpanded(SuperNodeImpl node) {
        return allNodes.contains(node) && node.getChild() != null && node.allowClickForExpanable();
    }

    /**
     * deepth是区分层级节点的唯一id，请确保不同层节点对应的getDeepthType返回的type唯一
     *
     * @param type 要转换的item type
     * @return convert result.
     */
    public int convertDeepthToItemType(int type) {
        // Applies the same mask as getItemViewType, so a subclass can compare its own values
        // against view types; for example, type 5 becomes 0xC0000005.
        return DEEPTH_MASK | type;
    }

    /**
     * 根据的层次及结点内容判断返回的类型如果有返回为type
     *
     * @param position   在列表中的位置（包含头部）
     * @param nodeDeepth 结点的层数，从1开始
     * @param node       当前node节点
     * @return real function will return int type >= {@link SuperAdapter#NO_CUSTOM_DEEPTH_TYPE}
     */
    public int getDeepthType(int position, SuperAdapterNode node, int nodeDeepth) {
        // Returning -1 means the view type is derived from the node's depth; any other value is
        // used instead, so custom values must differ from -1.
        return SuperAdapter.NO_CUSTOM_DEEPTH_TYPE;
    }

    private int getDeepth(int deepthType) {
        // Strips the mask: 0xC0000003 gives 3.
        return deepthType & ~DEEPTH_MASK;
    }

    /**
     * Depth-first list of the rows visible under an expanded node: each child is followed by its
     * own visible descendants, and the children of a collapsed node are skipped.
     */
    private List<SuperNodeImpl> getExpandedNode(SuperNodeImpl node) {
        List<SuperNodeImpl> child = new ArrayList<>();
        if (node.getChild() != null && node.isExpanable()) {
            for (SuperNodeImpl n : node.getChild()) {
                child.add(n);
                child.addAll(getExpandedNode(n));
            }
        }
        return child;
    }

    /**
     * Counts the same rows that getExpandedNode would return, without building the list.
     */
    private int getExpandedSize(SuperNodeImpl node) {
        int count = 0;
        if (node.getChild() != null && node.isExpanable()) {
            count += node.getChild().size();
            for (SuperNodeImpl n : node.getChild()) {
                count += getExpandedSize(n);
            }
        }
        return count;
    }

    /**
     * Counts all descendants, whatever their expansion state.
     */
    private int getNodeChildrenSize(SuperAdapterNode node) {
        int count = 0;
        if (node.getChild() != null) {
            count += node.getChild().size();
            for (SuperAdapterNode n : node.getChild()) {
                count += getNodeChildrenSize(n);
            }
        }
        return count;
    }

    public int getHeadsCount() {
        return 0;
    }

    public int getHeadsType(int position) {
        return HEADS_TYPE;
    }

    public SuperAdapterNode getItem(int position) {
        // Header positions give null; node positions give the caller's original node, not the
        // internal wrapper.
        return isDeepth(getItemViewType(position)) ? allNodes.get(realPosition(position)).nativeNode : null;
    }

    /**
     * @return adapter items who show
     */
    @Override
    public final int getItemCount() {
        return allNodes.size() + getHeadsCount();
    }

    /**
     * 头部以外的类型都带有DEEPTH_MASK标记
     */
    @Override
    public final int getItemViewType(int position) {
        // Header positions take getHeadsType; node positions take the custom type or else the
        // depth, ORed with DEEPTH_MASK. Example: no custom type at depth 2 gives 0xC0000002, which
        // onCreateViewHolder turns back into 2.
        int type;
        if (getHeadsCount() > 0 && position < getHeadsCount()) {
            type = getHeadsType(position);
        } else {
            SuperNodeImpl snimpl = allNodes.get(realPosition(position));
            int tmpType = getDeepthType(position, snimpl.nativeNode, snimpl.getDeepth());
            type = tmpType != SuperAdapter.NO_CUSTOM_DEEPTH_TYPE ? tmpType | DEEPTH_MASK :
                    allNodes.get(realPosition(position)).getDeepth() | DEEPTH_MASK;
        }
        return type;
    }

    public SuperAdapterNode getParentNativeNode(int position) {
        SuperNodeImpl node = allNodes.get(realPosition(position));
        // Null for top-level nodes.
        return node.getParent() != null ? node.getParent().nativeNode : null;
    }

    /**
     * For node rows, the view type without the mask; header types come back unchanged.
     */
    public int getRealType(int position) {
        int type = getItemViewType(position);
        type = isDeepth(type) ? getDeepth(type) : type;
        return type;
    }

    /**
     * 绑定的时候，将node与节点绑定，主要是为了展开/折叠将node赋到holder里
     */
    @Override
    public final void onBindViewHolder(BaseViewHolder holder, int position) {
        // Node rows first give the internal wrapper to the outer holder, so its click listener can
        // toggle that node, then pass the subclass holder to the overridable overload.
        if (isDeepth(holder.getItemViewType())) {
            SuperAdapterViewHolder superHolder = (SuperAdapterViewHolder) holder;
            superHolder.bind(allNodes.get(realPosition(position)));
            onBindViewHolder(superHolder.nativeHolder, position);
        } else {
            onBindViewHolderHead_(holder, position);
        }
    }

    public void onBindViewHolder(SuperNodeViewHolder holder, int position) {
        // By default, binding gives the subclass holder the caller's original node.
        holder.bind(allNodes.get(realPosition(position)).nativeNode);
    }

    public void onBindViewHolderHead_(BaseViewHolder holder, int position) {

    }

    /**
     * 创建viewHolder，层级节点交给onCreateViewHolderDeepth_，其余交给onCreateViewHolderHead_
     */
    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder;
        // The subclass creates a holder for the unmasked type, and the wrapper reuses its
        // itemView, so both share one view.
        if (isDeepth(viewType)) {
            SuperNodeViewHolder superNodeHolder = onCreateViewHolderDeepth_(parent, getDeepth(viewType));
            holder = new SuperAdapterViewHolder(superNodeHolder);
        } else {
            holder = onCreateViewHolderHead_(parent, viewType);
        }
        return holder;
    }

    public abstract SuperNodeViewHolder onCreateViewHolderDeepth_(ViewGroup parent, int deepthType);

    /**
     * Returns null unless overridden; it is reached only for view types without the mask.
     */
    public D onCreateViewHolderHead_(ViewGroup parent, int viewType) {
        return null;
    }

    public int realPosition(int position) {
        // Maps an adapter position to an allNodes index: with 2 headers, position 5 maps to index
        // 3.
        return position - getHeadsCount();
    }

    /**
     * Rebuilds the wrapper tree from scratch, so each node's expansion state returns to what its
     * source node reports, then refreshes the whole list.
     */
    public void refreshDatas(List<? extends SuperAdapterNode> list) {
        List<SuperNodeImpl> datas = new ArrayList<>();
        for (SuperAdapterNode node : list) {
            datas.add(new SuperNodeImpl(null, node));
        }
        refreshAllNodes(datas);
        notifyDataSetChanged();
    }

    private boolean isDeepth(int type) {
        return ((type) & DEEPTH_MASK) == DEEPTH_MASK;
    }

    private int notifyTurnConvertExpanedNode(SuperNodeImpl node) {
        int changes = 0;
        if (!canExpanded(node)) {
            return changes;
        }

        // The state before toggling decides the direction; parentPos is read before the list
        // changes.
        boolean isExpand = node.isExpanable();
        int parentPos = allNodes.indexOf(node);
        if (isExpand) {
            //折叠
            changes = trunOffExpandedNode(node);
            for (int i = 0; i < changes; i++) {
                allNodes.remove(parentPos + 1);
            }
            notifyItemRangeRemoved(parentPos + 1 + getHeadsCount(), changes);
        } else {
            // Expand: only the direct children are inserted after the node, and only when the node
            // was collapsed.
            changes = turnOnExpanedNode(node);
            if (changes > 0) {
                allNodes.addAll(parentPos + 1, node.getChild());
                notifyItemRangeInserted(parentPos + 1 + getHeadsCount(), changes);
            }
        }
        return changes;
    }

    private void refreshAllNodes(List<SuperNodeImpl> nodes) {
        allNodes.clear();
        for (SuperNodeImpl node : nodes) {
            allNodes.add(node);
            allNodes.addAll(getExpandedNode(node));
        }
    }

    /**
     * Returns the number of rows that collapsing removes: the direct child count plus what each
     * child's own collapse returns. The node is set collapsed first, so each child then copies
     * false and also ends collapsed. Example: two children, the first expanded with three
     * children, gives 2 + 3 = 5.
     */
    private int trunOffExpandedNode(SuperNodeImpl node) {
        if (!canExpanded(node)) {
            return 0;
        }
        if (node.isExpanable()) {
            node.setExpanable(false);
            int s = node.getChild().size();
            for (SuperNodeImpl n : node.getChild()) {
                s += trunOffExpandedNode(n);
                n.setExpanable(node.isExpanable());
            }
            return s;
        }
        return 0;
    }

    /**
     * Marks a collapsed node expanded and returns its direct child count; a node that is already
     * expanded or cannot toggle gives 0.
     */
    private int turnOnExpanedNode(SuperNodeImpl node) {
        if (!canExpanded(node)) {
            return 0;
        }
        if (!node.isExpanable()) {
            node.setExpanable(true);
            return node.getChild().size();
        }
        return 0;
    }

    /**
     * Base class for the subclass's row holders; by default, bind does nothing.
     */
    public static class SuperNodeViewHolder<D extends SuperAdapterNode> extends BaseViewHolder<D> {

        public SuperNodeViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(D node) {

        }

        /**
         * Called after a click has added or removed rows, with the node's new expansion state.
         */
        protected void itemExpanded(boolean isExpand) {

        }
    }

    /**
     * The holder that RecyclerView keeps for node rows; it wraps the subclass holder and remembers
     * the node bound last, which the click listener toggles.
     */
    protected class SuperAdapterViewHolder extends BaseViewHolder<SuperNodeImpl> {

        private SuperNodeViewHolder nativeHolder;
        private SuperNodeImpl currentNode;

        /**
         * Reads currentNode at click time, so the listener follows the holder when it is rebound
         * to other positions.
         */
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SuperNodeImpl node = currentNode;
                if (node.allowClickForExpanable()) {
                    int change = notifyTurnConvertExpanedNode(node);
                    // The subclass holder is told only when rows actually changed.
                    if (change > 0) {
                        nativeHolder.itemExpanded(node.isExpanable());
                    }
                }
            }
        };

        public SuperAdapterViewHolder(SuperNodeViewHolder superNodeViewHolder) {
            super(superNodeViewHolder.itemView);
            nativeHolder = superNodeViewHolder;
        }

        @Override
        public void bind(SuperNodeImpl node) {
            currentNode = node;
            // The listener is attached only for clickable nodes.
            if (node.allowClickForExpanable()) {
                itemView.setOnClickListener(onClickListener);
            }
        }
    }

    /**
     * Adapter-side copy of a source node with its own depth, parent link, expansion flag and
     * clickable flag; toggling changes only this copy, never the source node.
     */
    class SuperNodeImpl implements SuperAdapterNode {

        SuperAdapterNode nativeNode;
        private SuperNodeImpl parent;
        private boolean isExpanabled;
        private boolean clickable;
        private int deepth;
        private List<SuperNodeImpl> children = new ArrayList<>();

        /**
         * Builds the whole subtree recursively; roots get depth 1 and each child gets its parent's
         * depth plus one.
         */
        SuperNodeImpl(SuperNodeImpl parent, SuperAdapterNode node) {
            nativeNode = node;
            this.parent = parent;
            if (parent == null) {
                deepth = 1;
            } else {
                deepth = parent.getDeepth() + 1;
            }
            if (node.getChild() != null) {
                for (SuperAdapterNode n : node.getChild()) {
                    children.add(new SuperNodeImpl(this, n));
                }
            }
            isExpanabled = node.isExpanable();
            clickable = node.allowClickForExpanable();
        }

        @Override
        public boolean allowClickForExpanable() {
            return clickable;
        }

        @Override
        public List<SuperNodeImpl> getChild() {
            return children;
        }

        public int getDeepth() {
            return deepth;
        }

        @Override
        public SuperNodeImpl getParent() {
            return parent;
        }

        @Override
        public boolean isExpanable() {
            return isExpanabled;
        }

        private void setClickable(boolean b) {
            clickable = b;
        }

        private void setExpanable(boolean b) {
            isExpanabled = b;
        }

    }

}
