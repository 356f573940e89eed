/*
 * Shows the device's address book as an alphabetically indexed list and lets the user add a listed
 * person as a contact through an HTTP call. onCreate runs initView, which parses the
 * already-chosen contacts from the intent, attaches an adapter over the still-empty friends list,
 * and wires the side letter bar. queryContacts then loads the device contacts on a worker thread,
 * marks the ones already chosen, gives each a sort letter, sorts them and passes them to the
 * adapter on the UI thread. Each successful add sets hasChanged, which onBackPressed turns into
 * RESULT_OK instead of RESULT_CANCELED.
 */
package com.galnotra.redcard.mystuff.linkman;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galnotra.redcard.R;
import com.galnotra.redcard.activity.BaseActivity;
import com.galnotra.redcard.http.BaseHttpLoadingObserver;
import com.galnotra.redcard.mystuff.linkman.adapter.SelectContactsAdapter;
import com.galnotra.redcard.mystuff.linkman.entity.FamilyContactor;
import com.galnotra.redcard.rxUtils.SwitchSchedulers;
import com.galnotra.redcard.util.CharacterParser;
import com.galnotra.redcard.util.CommonUtils;
import com.galnotra.redcard.util.PinyinComparator;
import com.galnotra.redcard.util.Regex;
import com.galnotra.redcard.view.LetterView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class SelectContactsActivity extends BaseActivity  {

    /**
     * Intent extra holding a JSON array of contacts already chosen. The intent must carry extras,
     * because initListView calls getString on getExtras() directly.
     */
    public static final String KEY_PARAM_HAS_SELECT_COCTACT = "KEY_PARAM_HAS_SELECT_COCTACT";

    @BindView(R.id.lv_contacts)
    ListView lv_contacts;
    @BindView(R.id.right_letter)
    LetterView right_letter;
    @BindView(R.id.dialog)
    TextView dialog;

    /**
     * Starts empty for the adapter. The worker thread in queryContacts replaces it with the loaded
     * and sorted list.
     */
    List<FamilyContactor> friends = new ArrayList<>();
    private CharacterParser characterParser;
    private PinyinComparator pinyinComparator;
    SelectContactsAdapter userAdapter;
    /**
     * Stays null when the extra is missing or empty. Both initListView and queryContacts check for
     * null and for size zero before using it.
     */
    List<FamilyContactor> hasSelect;

    /**
     * Set by the adapter's add listener and read again in the success callback, so the adapter is
     * updated with the row that started the request.
     */
    FamilyContactor currentAddContact;

    /**
     * Becomes true after any successful add. It only decides the result code sent back on exit.
     */
    boolean hasChanged = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_select_contacts);
        super.onCreate(savedInstanceState);
        // initView uses the bound views and imbBack, so it runs only after the layout is set and
        // super.onCreate has returned.
        initView();
    }

    @Override
    public String getMyTitle() {
        return "手机通讯录";
    }

    void initView(){

        hasChanged = false;

        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();

        imbBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        initListView();
        initRightLetterView();
        queryContacts();
    }

    //初始化通讯录列表
    private void initListView() {
        // Each chosen contact gets a sort letter: the first character of getSelling's result,
        // upper-cased. A result starting "abc" gives "A", while one starting with "9" or a symbol
        // gives "#". A null name also gives "#".
        String json=getIntent().getExtras().getString(KEY_PARAM_HAS_SELECT_COCTACT);
        if (!TextUtils.isEmpty(json)){
            hasSelect= new Gson().fromJson(json,new TypeToken<List<FamilyContactor>>(){}.getType());
        }

        if (hasSelect!=null && hasSelect.size()>0){
            for (FamilyContactor contactor:hasSelect){
                if (contactor.getName()!=null) {
                    String pinyin = characterParser.getSelling(contactor.getName());
                    String sortString = pinyin.substring(0, 1).toUpperCase();
                    if (sortString.matches("[A-Z]")) {
                        contactor.setSortLetters(sortString.toUpperCase());
                    } else {
                        contactor.setSortLetters("#");
                    }
                }else {
                    contactor.setSortLetters("#");
                }
            }
        }


        // The adapter begins with an empty list. The real rows arrive later through updateListView
        // from queryContacts.
        userAdapter = new SelectContactsAdapter(SelectContactsActivity.this, friends);
        lv_contacts.setAdapter(userAdapter);

        userAdapter.setOnAddContactListener(new SelectContactsAdapter.OnAddContactListener() {
            @Override
            public void addContact(FamilyContactor model) {
                currentAddContact = model;
                addLinkman(currentAddContact);
            }
        });
    }

    private void initRightLetterView(){
        // The letter bar shows the touched letter in the dialog TextView, and its listener scrolls
        // the list.
        right_letter.setTextView(dialog);
        right_letter.setOnTouchingLetterChangedListener(new LetterListViewListener());
    }

    private class LetterListViewListener implements LetterView.OnTouchingLetterChangedListener {

        @Override
        public void onTouchingLetterChanged(String s) {
            // getPositionForSection returns -1 when no row has that letter. In that case the list
            // is not scrolled.
            int position = userAdapter.getPositionForSection(s.charAt(0));
            if (position != -1) {
                lv_contacts.setSelection(position);
            }
        }

    }

    private void queryContacts(){
        progressLoading();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs off the main thread, because reading every device contact can be slow. The
                // loading indicator from progressLoading stays up until the UI-thread post below.
                ArrayList<FamilyContactor> contactList= GetContactsUtils.getAllContacts(SelectContactsActivity.this);
                if (hasSelect!=null&&hasSelect.size()>0) {
                    for (FamilyContactor contactor:hasSelect) {
                        // Matching relies on FamilyContactor.equals. Each device contact equal to
                        // a chosen one is flagged as selected, so the adapter can show it as
                        // already added.
                        if (contactList.contains(contactor)){
                            contactList.get(contactList.indexOf(contactor)).setSelected(true);
                        }
                    }
                }

                // The adapter keeps the old empty list until updateListView is called on the UI
                // thread.
                friends=contactList;

                for (FamilyContactor contactor : friends) {
                    if (contactor.getName() != null) {
                        String pinyin = characterParser.getSelling(contactor.getName());
                        String sortString = pinyin.substring(0, 1).toUpperCase();
                        if (sortString.matches("[A-Z]")) {
                            contactor.setSortLetters(sortString.toUpperCase());
                        } else {
                            contactor.setSortLetters("#");
                        }
                    }else {
                        contactor.setSortLetters("#");
                    }
                }

                if (friends!=null){
                    // Sorting happens after every row has its sort letter, and still on the worker
                    // thread, so the UI thread only receives the finished list.
                    Collections.sort(friends,pinyinComparator);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressDismis();
                            userAdapter.updateListView(friends);
                        }
                    });
                }
            }
        }).start();
    }

    @Override
    public void onBackPressed() {
        // The caller learns through the result code whether any contact was added while this
        // screen was open.
        if (hasChanged){
            setResult(Activity.RESULT_OK);
        }else {
            setResult(Activity.RESULT_CANCELED);
        }
        finish();
    }

    private void addLinkman(FamilyContactor contactor){

        // Spaces are stripped before validation, so "150 1234 5678" becomes "15012345678".
        String phone=contactor.getPhone().replace(" ","");

        if (TextUtils.isEmpty(phone)) {
            showErrorToast("请输正确的电话号码");
            return;
        }

        // Accepts exactly 11 digits starting with 1. The example "15012345678" passes, while a
        // 10-digit or "+86"-prefixed string shows the error toast.
        if (!Regex.Regular(phone, "^(1[0-9])\\d{9}$")) {
            showErrorToast("请输正确的电话号码");
            return;
        }
        String name = contactor.getName();

        HashMap<String, Object> params = new HashMap<>();
        // The contact's name is sent as "relation" together with the cleaned phone number and the
        // current cid.
        params.put("cid", CommonUtils.convertCid());
        params.put("relation", name);
        params.put("phone", phone);
        // The response is switched to the main thread and bound to the activity lifecycle, so the
        // callback only touches views while the screen exists.
        getApp().getHttp().addContacter(params).compose(SwitchSchedulers.<HashMap<String, Object>>toMainThread()).compose(this.<HashMap<String, Object>>bindToLifecycle()).subscribe(new BaseHttpLoadingObserver<HashMap<String, Object>, Void>() {
            @Override
            public void onHandleSuccess(HashMap<String, Object> data) {
                showToast("添加成功");
                // The adapter's single-contact updateListView receives the row that was added.
                // hasChanged then makes the back press report RESULT_OK.
                userAdapter.updateListView(currentAddContact);
                hasChanged=true;
            }

            @Override
            public void onHandleAddProSuccess(Void dataBean) {

            }
        });
    }
}
