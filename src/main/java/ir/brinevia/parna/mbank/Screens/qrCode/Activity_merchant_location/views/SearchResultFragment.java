/*
 * Shows a list of merchants handed in at creation and passes taps on a row to the host activity.
 * newInstance stores the list in the argument bundle under "dataSet", and onAttach requires the
 * host to implement ItemClickListener. onCreate reads the list back from the arguments.
 * onCreateView then inflates the layout, binds the RecyclerView and builds the adapter from that
 * list. The adapter reports only a row position, which is mapped back to the item at that index of
 * the same list before it reaches the host.
 */
package ir.brinevia.parna.mbank.Screens.qrCode.Activity_merchant_location.views;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import ir.brinevia.parna.mbank.Models.merchantLocation.Response_MerchantLocationList;
import ir.brinevia.parna.mbank.Models.merchantLocation.Response_MerchantLocationListItem;
import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.qrCode.Activity_merchant_location.adapter.MerchantLocationAdapter;

public class SearchResultFragment extends Fragment  {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private Unbinder unbinder;
    private RecyclerView.LayoutManager layoutManager;
    private RecyclerView.Adapter adapter;
    /**
     * Filled in onCreate from the "dataSet" argument; setupRecyclerView reads it, so the fragment
     * must be built through newInstance for its view to be created.
     */
    private Response_MerchantLocationList merchantList;
    private ItemClickListener itemClickListener;



    /**
     * Callback the hosting activity must implement; onAttach enforces this by casting the context.
     */
    interface ItemClickListener {

        public void onItemClick(Response_MerchantLocationListItem item);
    }
    private void setupRecyclerView(Response_MerchantLocationList merchantList) {
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getActivity());

        recyclerView.setLayoutManager(layoutManager);
        // The adapter gets merchantList.getData() and reports clicks by index, so looking the
        // index up in that same list returns the tapped item as long as the list is not changed
        // after the adapter is built.
        adapter = new MerchantLocationAdapter(getActivity(),merchantList.getData(),new MerchantLocationAdapter.OnItemClickListener(){
            @Override
            public void onItemClick(int position) {
                itemClickListener.onItemClick(merchantList.getData().get(position));
            }
        });
        recyclerView.setAdapter(adapter);
    }

    public static SearchResultFragment newInstance(Response_MerchantLocationList merchantList) {

        SearchResultFragment fragment = new SearchResultFragment();
        Bundle args = new Bundle();
        // This key must match the one read in onCreate; the argument bundle is kept by the
        // framework, so the list is restored if the fragment is recreated.
        args.putSerializable("dataSet", merchantList);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a context that is not an ItemClickListener throws ClassCastException at
        // once, so a host without the callback fails on attach rather than on the first tap.
        if (context instanceof ItemClickListener) {
            itemClickListener = (ItemClickListener) context;
        } else {
            throw new ClassCastException(context.toString()
                    + " must implement ItemClickListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments().containsKey("dataSet")) {
            merchantList = (Response_MerchantLocationList) getArguments().getSerializable("dataSet");
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate(R.layout.fragment_qr_merchant_location_search, container, false);
        // Binding has to come before setupRecyclerView, which uses the bound recyclerView field.
        unbinder = ButterKnife.bind(this, v);
        setupRecyclerView(merchantList);
        return v;
    }

}
