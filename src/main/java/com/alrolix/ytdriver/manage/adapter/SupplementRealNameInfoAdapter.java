package com.alrolix.ytdriver.manage.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.manage.bean.UnRealNameTicket;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * One row per ticket that still needs the passenger's real name: the ticket number, the name and
 * ID card number typed into the ticket itself, and the ID card photo button (ivSfzzmz, a child
 * click) that fills both from a capture.
 */
public class SupplementRealNameInfoAdapter extends BaseQuickAdapter<UnRealNameTicket, BaseViewHolder> {

    public SupplementRealNameInfoAdapter(@Nullable List<UnRealNameTicket> data) {
        super(R.layout.item_supplement_realname_info, data);
        addChildClickViewIds(R.id.ivSfzzmz);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, UnRealNameTicket ticket) {
        holder.setText(R.id.tv_ticket_no, ticket.getEticketno());
        bindInput(holder.getView(R.id.et_name), ticket.getPassengername(), new Setter() {
            @Override
            public void set(String value) {
                ticket.setPassengername(value);
            }
        });
        bindInput(holder.getView(R.id.et_cardno), ticket.getCardno(), new Setter() {
            @Override
            public void set(String value) {
                ticket.setCardno(value);
            }
        });
    }

    /**
     * A recycled row drops the watcher of its previous ticket before the text is set, so typing
     * only ever writes to the ticket shown.
     */
    private void bindInput(EditText editText, String value, final Setter setter) {
        Object old = editText.getTag(R.id.et_name);
        if (old instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) old);
        }
        editText.setText(value);
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                setter.set(s.toString());
            }
        };
        editText.addTextChangedListener(watcher);
        editText.setTag(R.id.et_name, watcher);
    }

    private interface Setter {
        void set(String value);
    }
}
