/*
 * Builds the checkout screen. It checks the inflated layout for its required views, then shows the
 * amount and product name of MemberOrderRepository.currentOrder. The order number and creation
 * time both come from the current clock. It fills payAdapter with four payment options and
 * preselects the one whose name equals the card-pay string, copying that name into
 * selectedPayName. initViews casts binding to MemberCheckoutBinding, so it relies on the binding
 * that createBinding built. The cancel and pay buttons each get a CheckoutClickListener bound to
 * this activity.
 */
package com.at.arknet.member.subscription;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.at.arknetdefault.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import unnamed.ActionLambda;
import unnamed.AppUtils2;
import unnamed.BaseActivity;
import unnamed.BaseViewBinding;
import unnamed.CheckoutClickListener;
import unnamed.CheckoutOption;
import unnamed.CollectionErrors;
import unnamed.Failures;
import unnamed.MemberCheckoutBinding;
import unnamed.MemberOrderRepository;
import unnamed.OrderInfo;
import unnamed.PayMethodAdapter;
import unnamed.ViewFinder;

/**
 * 选择支付方式。
 */
public final class MemberCheckoutActivity extends BaseActivity {

    /**
     * Fallback selection when no option name equals the card-pay string: position 0.
     */
    public static final int DEFAULT_INDEX = 0;

    /**
     * Empty until initViews runs, then holds the name of the option preselected there.
     */
    public String selectedPayName = "";
    /**
     * Created in initViews; its items list and selectedIndex field are edited directly by this
     * class rather than through adapter methods.
     */
    public PayMethodAdapter payAdapter;

    @Override
    public final BaseViewBinding createBinding() {
        // Inflated with no parent and attachToRoot false, so the root becomes the binding's root
        // view instead of being added to another hierarchy.
        View root = getLayoutInflater().inflate(R.layout.activity_member_checkout, null, false);
        // missingId is advanced to each ID just before that ID is looked up, so if a lookup
        // returns null the failure message names that view. For example, if btnPay is absent,
        // missingId is R.id.btnPay when the failure is raised.
        int missingId = R.id.bottomBar;
        // bottomBar is only checked for presence; it is not passed into the binding.
        if (ViewFinder.findChildView(root, R.id.bottomBar) != null) {
            missingId = R.id.btnCancel;
            TextView btnCancel = (TextView) ViewFinder.findChildView(root, R.id.btnCancel);
            if (btnCancel != null) {
                missingId = R.id.btnPay;
                TextView btnPay = (TextView) ViewFinder.findChildView(root, R.id.btnPay);
                if (btnPay != null) {
                    missingId = R.id.payList;
                    RecyclerView payList = (RecyclerView) ViewFinder.findChildView(root, R.id.payList);
                    if (payList != null) {
                        missingId = R.id.title_bar;
                        View titleBarView = ViewFinder.findChildView(root, R.id.title_bar);
                        if (titleBarView != null) {
                            missingId = R.id.tvAmountTop;
                            TextView tvAmountTop = (TextView) ViewFinder.findChildView(root, R.id.tvAmountTop);
                            if (tvAmountTop != null) {
                                missingId = R.id.tvCreateTimeValue;
                                TextView tvCreateTimeValue = (TextView) ViewFinder.findChildView(root, R.id.tvCreateTimeValue);
                                if (tvCreateTimeValue != null) {
                                    missingId = R.id.tvNeedPay;
                                    TextView tvNeedPay = (TextView) ViewFinder.findChildView(root, R.id.tvNeedPay);
                                    if (tvNeedPay != null) {
                                        missingId = R.id.tvOrderNoValue;
                                        TextView tvOrderNoValue = (TextView) ViewFinder.findChildView(root, R.id.tvOrderNoValue);
                                        if (tvOrderNoValue != null) {
                                            missingId = R.id.tvProductName;
                                            TextView tvProductName = (TextView) ViewFinder.findChildView(root, R.id.tvProductName);
                                            if (tvProductName != null) {
                                                // The layout root must be a ConstraintLayout for
                                                // this cast to succeed.
                                                return new MemberCheckoutBinding((ConstraintLayout) root, btnCancel, btnPay, payList,
                                                        titleBarView, tvAmountTop, tvCreateTimeValue, tvNeedPay, tvOrderNoValue,
                                                        tvProductName);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; the null return after it is reached only if
        // Failures.fail returns normally.
        Failures.fail("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
        return null;
    }

    @Override
    public final void initViews(Bundle savedInstanceState) {
        titleBar.h(getString(R.string.member_checkout_title));
        titleBar.setTitleColor(getColor(R.color.member_text_primary));
        titleBar.a();

        // The adapter is attached while still empty; its items are filled further down in this
        // method.
        payAdapter = new PayMethodAdapter(new ActionLambda(8, this));
        ((MemberCheckoutBinding) binding).payList.setAdapter(payAdapter);
        ((MemberCheckoutBinding) binding).payList.setHasFixedSize(true);

        // 读取当前订单
        OrderInfo order = MemberOrderRepository.currentOrder;

        ((MemberCheckoutBinding) binding).tvAmountTop.setText(MemberOrderRepository.formatAmount(order.amount));
        ((MemberCheckoutBinding) binding).tvProductName.setText(order.productName);

        // One Date serves both fields so they show the same instant. The first pattern yields 17
        // digits (4+2+2+2+2+2+3), and Locale.US keeps them ASCII digits whatever the device
        // locale.
        Date currentTime = new Date();
        ((MemberCheckoutBinding) binding).tvOrderNoValue.setText(new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).format(currentTime));
        ((MemberCheckoutBinding) binding).tvCreateTimeValue.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(currentTime));
        ((MemberCheckoutBinding) binding).tvNeedPay.setText(getString(R.string.member_need_pay) + " " + MemberOrderRepository.formatAmount(order.amount));


        // Each option carries a name, a description and a one-character label; requireNonNull
        // makes a null string resource fail here rather than inside the adapter.
        List<CheckoutOption> payOptions = CollectionErrors.listOf(
                new CheckoutOption(Objects.requireNonNull(getString(R.string.member_wechat_pay)), Objects.requireNonNull(getString(R.string.member_wechat_pay_desc)), "微"),
                new CheckoutOption(Objects.requireNonNull(getString(R.string.member_alipay_pay)), Objects.requireNonNull(getString(R.string.member_alipay_pay_desc)), "支"),
                new CheckoutOption(Objects.requireNonNull(getString(R.string.member_card_pay)), Objects.requireNonNull(getString(R.string.member_card_pay_desc)), "卡"),
                new CheckoutOption(Objects.requireNonNull(getString(R.string.member_combo_pay)), Objects.requireNonNull(getString(R.string.member_combo_pay_desc)), "组")
        );
        // The list is replaced in place and the selection is reset to the first row before the
        // full refresh.
        payAdapter.items.clear();
        payAdapter.items.addAll(payOptions);
        payAdapter.selectedIndex = 0;
        payAdapter.notifyDataSetChanged();
        // Searches for the card-pay name; in the list above it sits at position 2, so index
        // becomes 2. If no name matched, index would stay at DEFAULT_INDEX.
        int index = DEFAULT_INDEX;
        for (int i = 0; i < payOptions.size(); i++) {
            if (payOptions.get(i).name.equals(getString(R.string.member_card_pay))) {
                index = i;
                break;
            }
        }
        if (index < 0) {
            index = 0;
        }
        // 仅在选中项变化时刷新新旧两项
        if (index != payAdapter.selectedIndex && index >= 0 && index < payAdapter.items.size()) {
            int previousIndex = payAdapter.selectedIndex;
            payAdapter.selectedIndex = index;
            payAdapter.notifyItemChanged(previousIndex);
            payAdapter.notifyItemChanged(index);
        }
        // payOptions and the adapter hold the same elements in the same order, so this name
        // matches the highlighted row.
        selectedPayName = payOptions.get(index).name;

        ((MemberCheckoutBinding) binding).btnCancel.setOnClickListener(new CheckoutClickListener(this,0));
        ((MemberCheckoutBinding) binding).btnPay.setOnClickListener(new CheckoutClickListener(this,1));
    }

    /**
     * Left empty; all setup for this screen happens in initViews.
     */
    @Override
    public final void initData() {

    }

    @Override
    public final void initSystemBars() {
        // The base system-bar setup runs first, and the light status bar is requested after it for
        // this screen.
        super.initSystemBars();
        AppUtils2.setLightStatusBar(this, true);
    }
}
