/*
 * Lists every stored LoanCardHistory row through a LoanCardsAdapter, copying each row's title, id
 * and PAN into a LoanModel. The list is built when the view is created and rebuilt on each resume
 * and after each delete the adapter reports. Each rebuild detaches the old adapter and attaches a
 * new one. The realm field holds the instance opened by the latest load; it is closed before the
 * reload in onResume and again in onDestroy.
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
import io.realm.RealmResults;

import ir.brinevia.parna.mbank.Framework.Database.LoanCardHistory;
import ir.brinevia.parna.mbank.Models.LoanModel.LoanModel;
import ir.brinevia.parna.mbank.R;

import java.util.ArrayList;

public class LoanCardsFragment extends Fragment implements LoanCardsAdapter.LoanCardChangeListener {
    private LoanCardsAdapter adapter;
    private RecyclerView.LayoutManager layoutManager;
    RecyclerView recyclerView;
    Realm realm;


    private void loadCards() {

        // Every load opens a default instance and overwrites the field, so onResume closes the
        // previous one before calling reloadCards.
        realm = Realm.getDefaultInstance();
        ArrayList<LoanModel> Cards ;
        Cards = new ArrayList<>();

        // There is no filter, so every loan card row is listed, with an empty result giving an
        // empty adapter.
        RealmResults<LoanCardHistory> allCards = realm.where(LoanCardHistory.class).findAll();
        if (allCards.size() != 0) {
            for (LoanCardHistory cards : allCards) {
                LoanModel card = new LoanModel();

                card.setCard_title(cards.getCard_title());
                card.setCardid(cards.getCardid());
                card.setCardpan(cards.getCardpan());
                Cards.add(card);
            }
        }

        adapter = new LoanCardsAdapter(getActivity() , Cards, this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onCardDeleted() {
        // Called from DeleteCardTransaction after the matching rows are removed, so the new query
        // no longer returns the deleted card.
        reloadCards();
    }

    public void reloadCards() {
        recyclerView.setAdapter(null);
        loadCards();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.activity_cards_ghest, container, false);

        recyclerView = (RecyclerView) v.findViewById(R.id.recyclerView);

        recyclerView.setHasFixedSize(true);

        layoutManager = new LinearLayoutManager(getActivity());

        recyclerView.setLayoutManager(layoutManager);

        loadCards();



        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (realm != null) realm.close();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (realm!=null)
        {
            realm.close();
        }
        reloadCards();
    }
}
