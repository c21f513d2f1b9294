/*
 * Builds one list page of a region picker: a vertical RecyclerView whose AddressAdapter shows
 * regions, states or cities, depending on the page number given at construction. Page 0 gets its
 * region list once, when the view is built. Pages 1 and 2 start empty and are filled later from
 * two sources with the same page filter: events on the "choose_area_tow" LiveBus channel, and
 * direct calls to onRegionSelected.
 */
package com.telrerel.yxg.view.widget.viewpage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.bus.LiveBus;
import com.telrerel.yxg.callback.RegionSelectCallback;
import com.telrerel.yxg.module.bean.AddressBean;
import com.telrerel.yxg.module.bean.AddressEvent;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.view.adapter.area.AddressAdapter;

import java.util.ArrayList;
import java.util.List;

public class AreaView extends RelativeLayout implements RegionSelectCallback {


    private RecyclerView recyclerView;
    private AddressAdapter adapter;
    /**
     * The constructor replaces this empty list with the regions argument, and only page 0 hands
     * that list to the adapter.
     */
    private List<AddressBean> addressList = new ArrayList<>();
    private Context context;
    /**
     * Picks both the adapter mode and which updates this view accepts: 0 shows regions, 1 states,
     * 2 cities.
     */
    private int page;

    public AreaView(Context context,int page, List<AddressBean> regions) {
        super(context);
        this.context = context;
        this.page=page;
        this.addressList= regions;
        // Runs only after context, page and addressList are assigned, because setupRecycler reads
        // all three. It also runs before the bus subscription, so the adapter exists before any
        // event arrives.
        initView();
        // The context is cast to LifecycleOwner for the subscription, so the constructor throws
        // ClassCastException if the view is created with any other context.
        LiveBus.getInstance().getChannel("choose_area_tow").observe((LifecycleOwner) context, new Observer() {
            @Override
            public void onChanged(Object o) {
                // Every value on this channel is cast to AddressEvent, so posting another type
                // here throws.
                handleEvent((AddressEvent)o);
            }

            public void handleEvent(AddressEvent addressEvent) {
                // Events for another page are dropped, which lets views for different page numbers
                // listen on the same channel.
                if (page==addressEvent.getPage()){
                    if (page==1){
                        List<AddressBean.RegionBean.StateBean> states = addressEvent.getAddressBean().getRegion().getState();
                        if (adapter != null&&states!=null) {
                            adapter.setStates(states);
                        }

                    }else if (page==2){
                        // For page 2 the cities come from the event's StateBean; page 1 reads the
                        // states from the event's AddressBean instead.
                        List<AddressBean.RegionBean.StateBean.CityBean> cities = addressEvent.getStateBean().getCity();
                        if (adapter != null&&cities!=null ) {
                            adapter.setCities(cities);
                        }
                    }
                }
            }
        });
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.area_view_layout, this, true);
        recyclerView = root.findViewById(R.id.area_view_recycler);
        setupRecycler();
    }

    private void setupRecycler() {
        LinearLayoutManager layoutManager=new LinearLayoutManager(context.getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new AddressAdapter(context,page);
        recyclerView.setAdapter(adapter);
        // Page 0 gets its data here; for pages 1 and 2 the adapter stays empty until an event or
        // callback matches.
        if (page==0){
            adapter.setRegions(addressList);
        }
    }

    /**
     * Uses the same page filter as the bus handler, and only the list that fits this page is read.
     * For example, a page-1 view called with page 1 sets the states and ignores cities, even if
     * cities is null.
     */
    @Override
    public void onRegionSelected(List<AddressBean.RegionBean.StateBean> states,List<AddressBean.RegionBean.StateBean.CityBean> cities,int page) {
        if (this.page==page) {
            if (this.page==1) {
                if (adapter != null&&states!=null) {
                    adapter.setStates(states);
                }
            } else if (this.page==2) {
                if (adapter != null&&cities!=null ) {
                    adapter.setCities(cities);
                }
            }
        }
    }

}
