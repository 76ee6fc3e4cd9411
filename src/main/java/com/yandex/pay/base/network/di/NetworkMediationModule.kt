/*
 * Puts each core network use case type into the dependency graph as an instance built around its
 * backend counterpart, so code that injects a core type never refers to a backend class directly.
 * Every provider takes one backend use case, which Dagger resolves from elsewhere in the graph,
 * and passes it to the core type's constructor as the named argument backendUseCase. The module
 * keeps no state and imposes no order of calls between the use cases it supplies. No scope
 * annotation appears on these providers, so Dagger calls them again for every injection request.
 * Dagger keys each binding by its returned type, so two providers returning the same core type
 * would fail the graph at compile time.
 */
package com.yandex.pay.base.network.di

import com.yandex.pay.base.core.usecases.network.cardbinding.CheckCardBindingUseCase
import com.yandex.pay.base.core.usecases.network.cardbinding.EncryptCardDataUseCase
import com.yandex.pay.base.core.usecases.network.cardbinding.NewCardBindingUseCase
import com.yandex.pay.base.core.usecases.network.cardbinding.SyncCardUseCase
import com.yandex.pay.base.core.usecases.network.cardbinding.VerifyCardBindingUseCase
import com.yandex.pay.base.core.usecases.network.cards.GetBankLogosUseCase
import com.yandex.pay.base.core.usecases.network.cards.GetUserCardsUseCase
import com.yandex.pay.base.core.usecases.network.cashback.GetButtonCashbackUseCase
import com.yandex.pay.base.core.usecases.network.cashback.RequestBoltCashbackUseCase
import com.yandex.pay.base.core.usecases.network.cashback.RequestTokenCashbackUseCase
import com.yandex.pay.base.core.usecases.network.contacts.CreateContactUseCase
import com.yandex.pay.base.core.usecases.network.contacts.DeleteContactUseCase
import com.yandex.pay.base.core.usecases.network.contacts.GetContactUseCase
import com.yandex.pay.base.core.usecases.network.contacts.GetContactsUseCase
import com.yandex.pay.base.core.usecases.network.contacts.MapRemoteContactChangesErrorUseCase
import com.yandex.pay.base.core.usecases.network.contacts.UpdateContactUseCase
import com.yandex.pay.base.core.usecases.network.order.CreateOrderUseCase
import com.yandex.pay.base.core.usecases.network.order.GetOrderByUrlUseCase
import com.yandex.pay.base.core.usecases.network.paytoken.CheckoutUseCase
import com.yandex.pay.base.core.usecases.network.paytoken.ValidatePaymentSheetUseCase
import com.yandex.pay.base.core.usecases.network.render.GetRenderDetailsUseCase
import com.yandex.pay.base.core.usecases.network.sessionbinding.SessionBindingUseCase
import com.yandex.pay.base.core.usecases.network.split.GetSplitPlansUseCase
import com.yandex.pay.base.core.usecases.network.transaction.CheckTrxUseCase
import com.yandex.pay.base.core.usecases.network.transaction.StartTrxUseCase
import com.yandex.pay.base.core.usecases.network.url.GetMerchantIdByUrlUseCase
import com.yandex.pay.base.core.usecases.network.user.GetUserSettingsUseCase
import com.yandex.pay.base.core.usecases.network.user.RequestUserDetailsUseCase
import com.yandex.pay.base.core.usecases.network.user.UpdateUserSettingsUseCase
import com.yandex.pay.base.network.usecases.cardbinding.BackendCheckCardBindingUseCase
import com.yandex.pay.base.network.usecases.cardbinding.BackendEncryptCardDataUseCase
import com.yandex.pay.base.network.usecases.cardbinding.BackendNewCardBindingUseCase
import com.yandex.pay.base.network.usecases.cardbinding.BackendSyncCardUseCase
import com.yandex.pay.base.network.usecases.cardbinding.BackendVerifyCardBindingUseCase
import com.yandex.pay.base.network.usecases.cards.BackendGetBankLogosUseCase
import com.yandex.pay.base.network.usecases.cards.BackendGetUserCardsUseCase
import com.yandex.pay.base.network.usecases.cashback.BackendGetBoltCashbackUseCase
import com.yandex.pay.base.network.usecases.cashback.BackendGetButtonCashbackUseCase
import com.yandex.pay.base.network.usecases.cashback.BackendGetTokenCashbackUseCase
import com.yandex.pay.base.network.usecases.contact.BackendCreateContactUseCase
import com.yandex.pay.base.network.usecases.contact.BackendDeleteContactUseCase
import com.yandex.pay.base.network.usecases.contact.BackendGetContactUseCase
import com.yandex.pay.base.network.usecases.contact.BackendGetContactsUseCase
import com.yandex.pay.base.network.usecases.contact.BackendMapContactChangesErrorUseCase
import com.yandex.pay.base.network.usecases.contact.BackendUpdateContactUseCase
import com.yandex.pay.base.network.usecases.order.BackendCreateOrderUseCase
import com.yandex.pay.base.network.usecases.order.BackendGetOrderByUrlUseCase
import com.yandex.pay.base.network.usecases.paytoken.BackendCheckoutUseCase
import com.yandex.pay.base.network.usecases.paytoken.BackendValidateUseCase
import com.yandex.pay.base.network.usecases.render.BackendGetRenderDetailsUseCase
import com.yandex.pay.base.network.usecases.sessionbinding.BackendSessionBindingUseCase
import com.yandex.pay.base.network.usecases.split.BackendGetSplitPlansUseCase
import com.yandex.pay.base.network.usecases.transaction.BackendCheckTrxUseCase
import com.yandex.pay.base.network.usecases.transaction.BackendStartTrxUseCase
import com.yandex.pay.base.network.usecases.url.BackendGetMerchantIdByUrlUseCase
import com.yandex.pay.base.network.usecases.user.BackendGetUserDetailsUseCase
import com.yandex.pay.base.network.usecases.user.BackendGetUserSettingsUseCase
import com.yandex.pay.base.network.usecases.user.BackendUpdateUserSettingsUseCase

import dagger.Module
import dagger.Provides

/**
 * Provides all mediation use cases for implement from base backend use case to core interface.
 */
@Module
internal interface NetworkMediationModule {

    /**
     * The providers sit in the companion object so Dagger can call them without an instance of the
     * interface module; the interface body declares nothing besides this object.
     */
    companion object {
        /**
         * Only this provider states its return type. The others let Kotlin infer it from the
         * constructor call, so replacing the constructed class in one of them also changes which
         * type Dagger binds.
         */
        @Provides
        internal fun providesSyncCardUseCase(
            backendUseCase: BackendSyncCardUseCase
        ): SyncCardUseCase = SyncCardUseCase(
            backendUseCase = backendUseCase
        )

        /**
         * The contact providers from here on bind separate core types. The list lookup and the
         * single-contact lookup never share an instance, even though both wrap backend contact
         * calls.
         */
        @Provides
        internal fun providesGetContactsUseCase(
            backendUseCase: BackendGetContactsUseCase
        ) = GetContactsUseCase(
            backendUseCase = backendUseCase
        )

        @Provides
        internal fun providesGetContactUseCase(
            backendUseCase: BackendGetContactUseCase
        ) = GetContactUseCase(
            backendUseCase = backendUseCase
        )

        @Provides
        internal fun providesCreateContactUseCase(
            backendUseCase: BackendCreateContactUseCase
        ) = CreateContactUseCase(
            backendUseCase = backendUseCase
        )

        @Provides
        internal fun providesUpdateContactUseCase(
            backendUseCase: BackendUpdateContactUseCase
        ) = UpdateContactUseCase(
            backendUseCase = backendUseCase
        )

        /**
         * Create, update and delete are wired independently, so a caller that needs several of
         * them must inject each core type separately.
         */
        @Provides
        internal fun providesDeleteContactUseCase(
            backendUseCase: BackendDeleteContactUseCase
        ) = DeleteContactUseCase(
            backendUseCase = backendUseCase
        )

        /**
         * The backend class name leaves out the word Remote that the core type has. Method and
         * parameter names play no part in the binding, so the key here is
         * MapRemoteContactChangesErrorUseCase.
         */
        @Provides
        internal fun providesMapRemoteContactChangesErrorUseCase(
            backendUseCase: BackendMapContactChangesErrorUseCase
        ) = MapRemoteContactChangesErrorUseCase(
            backendUseCase = backendUseCase
        )

        /**
         * Some methods begin with provide and others with provides. Dagger ignores method names,
         * so the prefix has no effect on resolution.
         */
        @Provides
        internal fun provideGetMerchantIdByUrlUseCase(
            backendUseCase: BackendGetMerchantIdByUrlUseCase
        ) = GetMerchantIdByUrlUseCase(
            backendUseCase = backendUseCase
        )

        @Provides
        internal fun providesGetUserCardsUseCase(
            backendUseCase: BackendGetUserCardsUseCase
        ) = GetUserCardsUseCase(
            backendUseCase = backendUseCase
        )

        /**
         * SessionBindingUseCase wraps the backend session binding call. Nothing in this module
         * ties it to the card binding providers further down.
         */
        @Provides
        internal fun provideSessionBindingUseCase(
            backendUseCase: BackendSessionBindingUseCase
        ) = SessionBindingUseCase(
            backendUseCase = backendUseCase
        )

        /**
         * The backend type is BackendValidateUseCase, while the binding key is
         * ValidatePaymentSheetUseCase, inferred from the constructor call.
         */
        @Provides
        internal fun providesValidatePaymentSheetUseCase(
            backendUseCase: BackendValidateUseCase
        ) = ValidatePaymentSheetUseCase(
            backendUseCase = backendUseCase
        )

        /**
         * The method name drops the UseCase suffix, but the inferred return type still makes
         * GetSplitPlansUseCase the injectable key.
         */
        @Provides
        internal fun provideGetSplitPlans(
            backendUseCase: BackendGetSplitPlansUseCase
        ) = GetSplitPlansUseCase(
            backendUseCase = backendUseCase
        )

        /**
         * GetOrderByUrlUseCase and CreateOrderUseCase below are distinct keys with distinct
         * backend types, so each can be injected without the other.
         */
        @Provides
        internal fun provideGetOrderByUrlUseCase(
            backendUseCase: BackendGetOrderByUrlUseCase
        ) = GetOrderByUrlUseCase(
            backendUseCase = backendUseCase
        )

        @Provides
        internal fun providesStartTrxUseCase(
            backendUseCase: BackendStartTrxUseCase
        ) = StartTrxUseCase(
            backendUseCase = backendUseCase
        )

        /**
         * The method name says GetUserDetails, but the returned type is RequestUserDetailsUseCase.
         * Callers must inject that type, because Dagger looks only at the return type.
         */
        @Provides
        internal fun providesGetUserDetailsUseCase(
            backendUseCase: BackendGetUserDetailsUseCase
        ) = RequestUserDetailsUseCase(
            backendUseCase = backendUseCase
        )

        /**
         * This binds RequestBoltCashbackUseCase from BackendGetBoltCashbackUseCase. The method
         * name does not mention Bolt, which does not matter to Dagger.
         */
        @Provides
        internal fun providesGetCashbackUseCase(
            backendUseCase: BackendGetBoltCashbackUseCase
        ) = RequestBoltCashbackUseCase(
            backendUseCase = backendUseCase
        )

        /**
         * Token cashback gets its own core type, so it coexists with the Bolt binding above
         * without a qualifier annotation.
         */
        @Provides
        internal fun providesGetTokenCashbackUseCase(
            backendUseCase: BackendGetTokenCashbackUseCase
        ) = RequestTokenCashbackUseCase(
            backendUseCase = backendUseCase
        )

        /**
         * GetButtonCashbackUseCase is the third independent cashback key. Injecting one cashback
         * type does not create the other two.
         */
        @Provides
        internal fun providesGetButtonCashbackUseCase(
            backendUseCase: BackendGetButtonCashbackUseCase
        ) = GetButtonCashbackUseCase(
            backendUseCase = backendUseCase
        )

        @Provides
        internal fun providesCreateOrderUseCase(
            backendUseCase: BackendCreateOrderUseCase
        ) = CreateOrderUseCase(
            backendUseCase = backendUseCase
        )

        /**
         * CheckoutUseCase is resolved separately from ValidatePaymentSheetUseCase. This module
         * does not enforce any sequence between validating and checking out.
         */
        @Provides
        internal fun providesCheckoutUseCase(
            backendUseCase: BackendCheckoutUseCase
        ) = CheckoutUseCase(
            backendUseCase = backendUseCase
        )

        /**
         * Reading and writing user settings are two keys over two backend types, so a class that
         * does both needs both injected.
         */
        @Provides
        internal fun providesUpdateUserSettingsUseCase(
            backendUseCase: BackendUpdateUserSettingsUseCase
        ) = UpdateUserSettingsUseCase(
            backendUseCase = backendUseCase
        )

        @Provides
        internal fun providesGetUserSettingsUseCase(
            backendUseCase: BackendGetUserSettingsUseCase
        ) = GetUserSettingsUseCase(
            backendUseCase = backendUseCase
        )

        /**
         * The card binding providers from here down, together with SyncCardUseCase at the top, are
         * unrelated bindings as far as Dagger is concerned. Any order in which they are called is
         * up to their callers.
         */
        @Provides
        internal fun providesEncryptCardDataUseCase(
            backendUseCase: BackendEncryptCardDataUseCase
        ) = EncryptCardDataUseCase(
            backendUseCase = backendUseCase
        )

        /**
         * NewCardBindingUseCase receives BackendNewCardBindingUseCase through the same named
         * argument as every other wrapper in this module.
         */
        @Provides
        internal fun providesNewCardBindingUseCase(
            backendUseCase: BackendNewCardBindingUseCase
        ) = NewCardBindingUseCase(
            backendUseCase = backendUseCase
        )

        /**
         * VerifyCardBindingUseCase is unscoped like the rest, so two injection sites receive two
         * wrapper instances.
         */
        @Provides
        internal fun providesVerifyCardBindingUseCase(
            backendUseCase: BackendVerifyCardBindingUseCase
        ) = VerifyCardBindingUseCase(
            backendUseCase = backendUseCase
        )

        /**
         * CheckCardBindingUseCase wraps its backend type directly. No shared object links it to
         * the verify or new binding wrappers.
         */
        @Provides
        internal fun providesCheckCardBindingUseCase(
            backendUseCase: BackendCheckCardBindingUseCase
        ) = CheckCardBindingUseCase(
            backendUseCase = backendUseCase
        )

        /**
         * CheckTrxUseCase is bound separately from StartTrxUseCase, and nothing here passes data
         * between them.
         */
        @Provides
        internal fun providesCheckTrxUseCase(
            backendUseCase: BackendCheckTrxUseCase
        ) = CheckTrxUseCase(
            backendUseCase = backendUseCase
        )

        /**
         * GetBankLogosUseCase is grouped with the card use cases by package, but it is bound
         * independently of GetUserCardsUseCase.
         */
        @Provides
        internal fun providesGetBankLogosUseCase(
            backendUseCase: BackendGetBankLogosUseCase
        ) = GetBankLogosUseCase(
            backendUseCase = backendUseCase
        )

        /**
         * To add a core network use case, add a provider like this one and make sure its backend
         * type can be resolved in the graph; otherwise Dagger reports a missing binding at compile
         * time.
         */
        @Provides
        internal fun providesGetRenderDetailsUseCase(
            backendUseCase: BackendGetRenderDetailsUseCase
        ) = GetRenderDetailsUseCase(
            backendUseCase = backendUseCase
        )
    }
}
