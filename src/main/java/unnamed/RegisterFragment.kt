/*
 * Shows the registration form as a full-size bottom sheet, passes user actions to
 * RegisterViewModel as dispatched requests, and redraws from the view model's flows. Input goes
 * one way: the send-code and next buttons dispatch requests built from the current field text.
 * Results come back through three collectors started in initObservers: loading state, per-field
 * errors and one-off events. The events open or dismiss loadingDialog. loadingDialog and
 * pendingRequest are shared between those event handlers, the dialog callbacks and E(), which
 * cancels and clears both.
 */
package unnamed

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.at.arknet.mine.widget.InputEditText
import com.at.arknetdefault.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class RegisterFragment : BaseVmFragment<RegisterBinding, RegisterViewModel>() {

    /**
     * Cancelled and cleared both by the loading dialog's first callback and by E().
     */
    private var pendingRequest: Job? = null
    /**
     * Only one dialog is kept at a time; showing a new one dismisses the previous one first.
     */
    private var loadingDialog: LoadingDialog? = null

    override fun viewModelClass(): Class<RegisterViewModel> = RegisterViewModel::class.java

    override fun sheetSize(): SheetSize = SheetSize.FULL

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): RegisterBinding {
        return RegisterBinding.inflate(inflater, container, false)
    }

    override fun N() {
        // The superclass call runs first, and only then is the sheet made transparent.
        super.N()
        AppUtils2.clearBottomSheetBackground(this)
    }

    override fun getTheme(): Int = R.style.MineAuthBottomSheet

    override fun configureBehavior(behavior: BottomSheetBehavior<*>?) {
        AppUtils2.expandBottomSheet(this, behavior,
            resources.getDimensionPixelSize(R.dimen.mine_auth_sheet_top_offset))
    }

    override fun initView(view: View, bundle: Bundle?) {
        // The view binding is assumed to exist from here until the view is gone; every `!!` in
        // this class relies on that.
        val binding = viewBinding!!
        val inviteField = binding.etInviteCode
        val sendCode = binding.btnSendCode
        binding.tvWelcome.text = getString(R.string.mine_register_welcome, getString(R.string.app_name))
        // With email verification off, the code row, the code field and the send button are
        // hidden. submitRegistration still reads etCode, which then normally carries no text.
        if (!MineHolder.mine.registrationEmailVerificationEnabled) {
            binding.codeRow.visibility = View.GONE
            binding.etCode.visibility = View.GONE
            sendCode.visibility = View.GONE
        }
        // Only the hint changes here; this class never checks that an invite code was entered.
        if (MineHolder.mine.inviteRegistrationEnabled) {
            inviteField.hint = getString(R.string.mine_register_invite_code_hint_required)
        }
        val context = requireContext()
        val agreementText = getString(
            R.string.mine_register_agreement_hint,
            getString(R.string.mine_user_agreement),
            getString(R.string.mine_privacy_policy),
        )
        // The same localized phrases are passed as the link texts, so they match the words
        // formatted into agreementText.
        AgreementLinks.bind(
            context,
            binding.tvAgreement,
            agreementText,
            getString(R.string.mine_user_agreement) to AgreementType.USER_AGREEMENT,
            getString(R.string.mine_privacy_policy) to AgreementType.PRIVACY_POLICY,
        )

        binding.ivRegisterCheck.setOnClickListener {
            val check = viewBinding!!.ivRegisterCheck
            // The selected state stands in for a checkbox and is the only thing the next button
            // checks.
            check.isSelected = !check.isSelected
        }
        binding.tvLogin.setOnClickListener {
            (parentFragment as? MineAuthBottomSheet)?.goToLogin()
        }
        sendCode.setOnClickListener {
            viewModel.dispatch(SendCodeRequest.register(viewBinding!!.etEmail.text?.toString()))
        }
        binding.btnNext.setOnClickListener {
            // Registration is dispatched only while the agreement mark is selected; otherwise only
            // a toast is shown.
            if (binding.ivRegisterCheck.isSelected) {
                submitRegistration()
            } else {
                AppUtils.showToast(getString(R.string.mine_register_tos_required))
            }
        }

        inviteField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            // Invite codes never contain whitespace.
            override fun afterTextChanged(s: Editable?) {
                if (s == null) return
                // Going from the end keeps indexes not yet visited valid after a delete. For "a
                // b", index 2 is kept, index 1 is deleted, and index 0 now still points at 'a' in
                // "ab".
                for (i in s.length - 1 downTo 0) {
                    if (s[i].isWhitespace()) s.delete(i, i + 1)
                }
            }
        })

        // Sets the button state once from the current progress bar visibility, before any loading
        // value arrives.
        updateSubmitEnabled()
    }

    override fun initObservers() {
        // All collectors run in the view lifecycle scope, so they stop when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.loading.collect { loading ->
                viewBinding!!.progressBar.visibility = if (loading) View.VISIBLE else View.GONE
                // This must run after the visibility change, because updateSubmitEnabled reads the
                // progress bar's visibility.
                updateSubmitEnabled()
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.fieldErrors.collect { applyFieldErrors(it) }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Success and failure both dismiss and clear the loading dialog before showing their
            // result; any other event type is ignored.
            viewModel.events.collect { event ->
                when (event) {
                    is RegisterUiEvent.ShowLoading -> showLoadingDialog(event.resubmit)
                    is RegisterUiEvent.RegisterSuccess -> {
                        loadingDialog?.dismiss()
                        loadingDialog = null
                        AppUtils.showToast(getString(R.string.mine_register_success))
                        (parentFragment as? MineAuthBottomSheet)?.showLoginOnRegisterSuccess(
                            event.username, event.email, event.password
                        )
                    }
                    is RegisterUiEvent.RegisterFailure -> {
                        loadingDialog?.dismiss()
                        loadingDialog = null
                        AppUtils.showToast(event.message)
                    }
                    else -> Unit
                }
            }
        }
    }

    override fun E() {
        // Cancels the pending request and drops the dialog so that neither outlives this call.
        super.E()
        pendingRequest?.cancel()
        pendingRequest = null
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    /**
     * The first callback cancels and clears pendingRequest. The second sends the form again only
     * when the event asked for a resubmit.
     */
    private fun showLoadingDialog(resubmit: Boolean) {
        loadingDialog?.dismiss()
        loadingDialog = LoadingDialogs.show(
            requireActivity(),
            {
                pendingRequest?.cancel()
                pendingRequest = null
            },
            { if (resubmit) submitRegistration() },
            requireContext().getDrawable(R.drawable.common_default_loading),
        )
    }

    private fun submitRegistration() {
        // All five fields are sent as they are, including hidden ones; text can be null.
        val binding = viewBinding!!
        pendingRequest = viewModel.dispatch(
            RegisterRequest(
                email = binding.etEmail.text?.toString(),
                username = binding.etUsername.text?.toString(),
                password = binding.etPassword.text?.toString(),
                code = binding.etCode.text?.toString(),
                invitationCode = binding.etInviteCode.text?.toString(),
            ),
        )
    }

    fun updateSubmitEnabled() {
        val binding = viewBinding!!
        // The button is disabled exactly while the progress bar is visible.
        binding.btnNext.isEnabled = binding.progressBar.visibility != View.VISIBLE
    }

    fun applyFieldErrors(errors: Map<RegisterField, String?>) {
        val binding = viewBinding!!
        // A field missing from the map reads as null, which clears that field's earlier error.
        setFieldError(binding.etUsername, binding.tvErrorUsername, errors[RegisterField.USERNAME])
        setFieldError(binding.etEmail, binding.tvErrorEmail, errors[RegisterField.EMAIL])
        setFieldError(binding.etCode, binding.tvErrorCode, errors[RegisterField.CODE])
        setFieldError(binding.etPassword, binding.tvErrorPassword, errors[RegisterField.PASSWORD])
        setFieldError(binding.etInviteCode, binding.tvErrorInvite, errors[RegisterField.INVITE])
    }

    private fun setFieldError(field: InputEditText, errorView: TextView, message: String?) {
        // Any non-null message marks the field, but the text shows only if it is not blank; an
        // empty string marks the field and hides the label.
        field.isSelected = message != null
        errorView.text = message
        errorView.visibility = if (message.isNullOrBlank()) View.GONE else View.VISIBLE
    }
}
