/*
 * Lists source cards from Realm in a RecyclerView and rebuilds the list when the view is created,
 * on every resume and when the adapter reports a change. loadCards queries CardHistory rows whose
 * is_source equals 1 and copies each one into a CreditCardModel. It then attaches a new
 * SourceCardAdapter that holds the list, with this fragment as its change listener. reloadCards
 * detaches the old adapter before the new one is built.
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

public class CreditCardsFragment extends Fragment implements SourceCardAdapter.OnCardsChangedListener {
    RecyclerView recyclerView;
    Realm realm;
    private SourceCardAdapter adapter;
    private RecyclerView.LayoutManager layoutManager;

    private void loadCards() {

        // Each load gets a default Realm instance and overwrites the field with it.
        realm = Realm.getDefaultInstance();
        ArrayList<CreditCardModel> Cards;
        Cards = new ArrayList<>();

        RealmQuery query = realm.where(CardHistory.class);
        query.equalTo("is_source", 1);
        RealmResults<CardHistory> allCards = query.findAll();
        // The size check only skips the loop, so when nothing matches the adapter still receives
        // an empty list and the view shows no rows.
        if (allCards.size() != 0) {
            for (CardHistory cards : allCards) {
                CreditCardModel card = new CreditCardModel();

                card.setCard_title(cards.getCard_title());
                card.setCardid(cards.getCardid());
                card.setCardpan(cards.getCardpan());
                card.setIs_source(cards.getIs_source());
                card.setMonth(cards.getMonth());
                card.setYear(cards.getYear());
                // The bank number is the first six characters of the PAN, so 1234567890123456
                // gives 123456. A PAN shorter than six characters makes substring throw.
                card.setBankNumber(cards.getCardpan().substring(0, 6));
                Cards.add(card);
            }
        }

        adapter = new SourceCardAdapter(getActivity(), Cards, this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onCardsChanged() {
        reloadCards();
    }

    public void reloadCards() {
        recyclerView.setAdapter(null);
        loadCards();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.activity_cards_my, container, false);

        recyclerView = (RecyclerView) v.findViewById(R.id.recyclerView);

        recyclerView.setHasFixedSize(true);

        layoutManager = new LinearLayoutManager(getActivity());

        recyclerView.setLayoutManager(layoutManager);

        // onResume also reloads, so when the fragment is first shown the list is built twice.
        loadCards();
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        reloadCards();
    }
}
