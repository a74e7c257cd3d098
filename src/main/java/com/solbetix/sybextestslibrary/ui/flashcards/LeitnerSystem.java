/*
 * Orders a deck of flash cards using a reference list it shares with its caller. With an empty
 * list, the deck is returned as given and each card gets a reference in group 1 with order 1, 2, 3
 * and so on. Otherwise cards are returned group by group, 1 through 5, each group sorted by order
 * number.
 */
package com.solbetix.sybextestslibrary.ui.flashcards;

import com.solbetix.sybextestslibrary.ui.flashcards.models.FlashCard;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LeitnerSystem {
    private static final int DEFAULT_GROUP_NUMBER = 1;
    private static final int GROUP_NUMBERS = 5;

    /**
     * Held by reference, not copied: the default deck appends to the caller's list, so that list
     * must be mutable, and the next call then takes the group path.
     */
    private final List<LeitnerFlashCardReference> mFlashCardReferences;

    public LeitnerSystem(List<LeitnerFlashCardReference> flashCardReferences){
        mFlashCardReferences = flashCardReferences;
    }

    public List<FlashCard> arrangeFlashCards(List<FlashCard> flashCards){
        if(mFlashCardReferences.isEmpty()){
            return createDefaultFlashCardsDeck(flashCards);
        }else{
            return createFlashCardsDeckByLeitner(flashCards);
        }
    }

    private List<FlashCard> createDefaultFlashCardsDeck(List<FlashCard> flashCards) {
        int orderNumber = 1;
        for (FlashCard card : flashCards) {
            LeitnerFlashCardReference reference = new LeitnerFlashCardReference();
            reference.setGroupNumber(DEFAULT_GROUP_NUMBER);
            reference.setOrderNumber(orderNumber);
            reference.setFlashCardId(card.getId());
            mFlashCardReferences.add(reference);
            orderNumber++;
        }
        return flashCards;
    }

    private List<FlashCard> createFlashCardsDeckByLeitner(List<FlashCard> flashCards) {
        List<FlashCard> result = new ArrayList<>();
        // Example: references A(group 2, order 1), B(group 1, order 3), C(group 1, order 2)
        // produce C, B, A; references with groups outside 1 to 5 or ids with no card add nothing,
        // and cards without a reference are left out.
        for(int groupIterator =1 ; groupIterator <=GROUP_NUMBERS; groupIterator++){
            List<LeitnerFlashCardReference> groupReferences = new ArrayList<>();
            for(LeitnerFlashCardReference reference : mFlashCardReferences){
                if(reference.getGroupNumber() == groupIterator){
                    groupReferences.add(reference);
                }
            }
            Collections.sort(groupReferences);
            for(LeitnerFlashCardReference groupReference : groupReferences){
                for(FlashCard flashCard : flashCards){
                    if(flashCard.getId().equals(groupReference.getFlashCardId())){
                        result.add(flashCard);
                        // Only the first card with a matching id is taken.
                        break;
                    }
                }
            }
        }
        return result;
    }
}
