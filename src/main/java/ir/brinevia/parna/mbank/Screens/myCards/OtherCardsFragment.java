/*
 * Hosts the list of non-source cards: it reads CardHistory records whose is_source is 0 from the
 * default Realm, copies each into a CreditCardModel, and hands the list to a new OtherCardAdapter.
 * The fragment is the adapter's change listener, so a deletion leads to refreshCards, which
 * detaches the old adapter and loads again. onResume does the same, so edits made in AddCard2
 * appear on return. onCreateView must run before any load, because loadCards uses the recyclerView
 * it sets.
 */
package ir.brinevia.parna.mbank.Screens.myCards;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import ir.brinevia.parna.mbank.Framework.Database.CardHistory;
import ir.brinevia.parna.mbank.Models.MyCardsModel.CreditCardModel;
import ir.brinevia.parna.mbank.R;

import java.util.ArrayList;

public class OtherCardsFragment extends Fragment implements OtherCardAdapter.OnCardsChangedListener {
    RecyclerView recyclerView;
    Realm realm;
    private RecyclerView.LayoutManager layoutManager;
    private OtherCardAdapter adapter;

    /**
     * Builds a new adapter on every call instead of updating the old one's list.
     */
    private void loadCards() {
        realm = Realm.getDefaultInstance();
        ArrayList<CreditCardModel> cards = new ArrayList<>();
        RealmQuery<CardHistory> query = realm.where(CardHistory.class);
        query.equalTo("is_source", 0);
        RealmResults<CardHistory> cardss = query.findAll();
        // With no matching records the list stays empty and the adapter shows no rows.
        if (cardss.size() != 0) {
            for (CardHistory card :cardss) {
                CreditCardModel dataObjects = new CreditCardModel();
                dataObjects.setCard_title(card.getCard_title());
                dataObjects.setCardid(card.getCardid());
                dataObjects.setCardpan(card.getCardpan());
                dataObjects.setIs_source(card.getIs_source());
                dataObjects.setMonth(card.getMonth());
                dataObjects.setYear(card.getYear());
                // The first six digits of the card number become the bank code, e.g.
                // "1234567812345678" gives "123456"; a shorter number throws.
                dataObjects.setBankNumber(card.getCardpan().substring(0,6));
                cards.add(dataObjects);
            }
        }
        // getActivity() is passed as the context because the adapter casts it to Activity when a
        // card is tapped.
        adapter = new OtherCardAdapter(getActivity(), cards, OtherCardsFragment.this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onCardsChanged() {
        refreshCards();
    }

    public void refreshCards() {
        // Detaches the current adapter before loadCards sets the new one.
        recyclerView.setAdapter(null);
        loadCards();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.activity_cards_others, container, false);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        // onResume runs after this and loads the list again.
        loadCards();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshCards();
    }
}
