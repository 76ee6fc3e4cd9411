/*
 * Registers one dagger.android injector per fragment class. Each ContributesAndroidInjector method
 * makes Dagger generate a subcomponent for its return type, built from the listed module, and adds
 * its factory to the map that AndroidInjectionModule provides. Because LetoActivityBindingModule
 * includes this module in the main activity's injector, every fragment subcomponent is a child of
 * that activity graph and can inject its ActivityScope bindings. The methods are never called;
 * only their return types and module lists matter.
 */
package com.peltalia.leto.features.core.di

import com.peltalia.leto.features.backgrounds.di.BackgroundEffectPickerFragmentModule
import com.peltalia.leto.features.backgrounds.di.BackgroundsFragmentModule
import com.peltalia.leto.features.backgrounds.presentation.BackgroundsFragment
import com.peltalia.leto.features.backgrounds.presentation.effect.BackgroundEffectPickerFragment
import com.peltalia.leto.features.collage.di.CollageCanvasFragmentModule
import com.peltalia.leto.features.collage.di.CollageFragmentModule
import com.peltalia.leto.features.collage.presentation.CollageCanvasFragment
import com.peltalia.leto.features.collage.presentation.CollageEditorFragment
import com.peltalia.leto.features.cutback.di.CutBackFragmentModule
import com.peltalia.leto.features.cutback.presentation.CutBackFragment
import com.peltalia.leto.features.editor.di.EditorFragmentModule
import com.peltalia.leto.features.editor.di.EditorResizeFragmentModule
import com.peltalia.leto.features.editor.di.ExportImageFragmentModule
import com.peltalia.leto.features.editor.di.LayerEditorFragmentModule
import com.peltalia.leto.features.editor.presentation.EditorFragment
import com.peltalia.leto.features.editor.presentation.export.ExportImageFragment
import com.peltalia.leto.features.editor.presentation.layer.LayerEditorFragment
import com.peltalia.leto.features.editor.presentation.resize.EditorResizeFragment
import com.peltalia.leto.features.export.di.ContentExportFragmentModule
import com.peltalia.leto.features.export.presentation.ContentExportFragment
import com.peltalia.leto.features.fonts.di.CalligraphyEditorFragmentModule
import com.peltalia.leto.features.fonts.di.FontsFragmentModule
import com.peltalia.leto.features.fonts.di.StaticFontEditorFragmentModule
import com.peltalia.leto.features.fonts.presentation.FontsFragment
import com.peltalia.leto.features.fonts.presentation.editors.calligraphy.CalligraphyEditorFragment
import com.peltalia.leto.features.fonts.presentation.editors.staticfont.StaticFontEditorFragment
import com.peltalia.leto.features.onboarding.di.OnboardingFragmentModule
import com.peltalia.leto.features.onboarding.di.OnboardingSlideFragmentModule
import com.peltalia.leto.features.onboarding.presentation.OnboardingFragment
import com.peltalia.leto.features.onboarding.presentation.slide.OnboardingSlideFragment
import com.peltalia.leto.features.paywallsegment.di.PaywallSegmentFragmentModule
import com.peltalia.leto.features.paywallsegment.presentation.PaywallSegmentFragment
import com.peltalia.leto.features.projects.di.ProjectsFragmentModule
import com.peltalia.leto.features.projects.presentation.ProjectsFragment
import com.peltalia.leto.features.settings.di.SettingsFragmentModule
import com.peltalia.leto.features.settings.presentation.SettingsFragment
import com.peltalia.leto.features.splash.di.SplashFragmentModule
import com.peltalia.leto.features.splash.presentation.SplashFragment
import com.peltalia.leto.features.stickers.di.StickerEffectPickerFragmentModule
import com.peltalia.leto.features.stickers.di.StickersFragmentModule
import com.peltalia.leto.features.stickers.presentation.StickersFragment
import com.peltalia.leto.features.stickers.presentation.effect.StickerEffectPickerFragment
import com.peltalia.leto.features.subscription.di.CheckoutFragmentModule
import com.peltalia.leto.features.subscription.di.CloudAuthFragmentModule
import com.peltalia.leto.features.subscription.di.SubOperationsFragmentModule
import com.peltalia.leto.features.subscription.di.SubscribeFragmentModule
import com.peltalia.leto.features.subscription.presentation.SubscribeFragment
import com.peltalia.leto.features.subscription.presentation.auth.CloudAuthFragment
import com.peltalia.leto.features.subscription.presentation.checkout.CheckoutFragment
import com.peltalia.leto.features.subscription.presentation.restore.SubOperationsFragment
import com.peltalia.leto.features.tabs.di.TabsFragmentModule
import com.peltalia.leto.features.tabs.presentation.TabsFragment
import com.peltalia.leto.features.update.di.UpdateFragmentModule
import com.peltalia.leto.features.update.presentation.UpdateFragment
import com.peltalia.leto.features.videoguide.di.VideoGuideFragmentModule
import com.peltalia.leto.features.videoguide.presentation.VideoGuideFragment
import com.peltalia.leto.features.webviewer.di.WebViewerFragmentModule
import com.peltalia.leto.features.webviewer.presentation.WebViewerFragment
import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * Adding a fragment that expects injection needs a new entry here; without one, dagger.android
 * fails at runtime because no injector factory is bound for that class. Listing the same fragment
 * type twice is a duplicate map key, which Dagger rejects at compile time.
 */
@Module
interface FragmentBindingModule {
    /**
     * Entry order has no effect, since all entries go into a map keyed by fragment class.
     */
    @ContributesAndroidInjector(modules = [CalligraphyEditorFragmentModule::class])
    fun bindCalligraphyEditorFragment(): CalligraphyEditorFragment

    /**
     * Fragments shown inside this one still need their own entries; a parent's entry does not
     * cover its children.
     */
    @ContributesAndroidInjector(modules = [TabsFragmentModule::class])
    fun bindTabsFragment(): TabsFragment

    @ContributesAndroidInjector(modules = [StaticFontEditorFragmentModule::class])
    fun bindStaticFontEditorFragment(): StaticFontEditorFragment

    /**
     * The two effect pickers have separate entries and modules, so each gets its own graph.
     */
    @ContributesAndroidInjector(modules = [StickerEffectPickerFragmentModule::class])
    fun bindStickerEffectPickerFragment(): StickerEffectPickerFragment

    @ContributesAndroidInjector(modules = [BackgroundEffectPickerFragmentModule::class])
    fun bindBackgroundEffectPickerFragment(): BackgroundEffectPickerFragment

    @ContributesAndroidInjector(modules = [ContentExportFragmentModule::class])
    fun bindContentExportFragment(): ContentExportFragment

    @ContributesAndroidInjector(modules = [StickersFragmentModule::class])
    fun bindStickersFragment(): StickersFragment

    @ContributesAndroidInjector(modules = [BackgroundsFragmentModule::class])
    fun bindBackgroundsFragment(): BackgroundsFragment

    @ContributesAndroidInjector(modules = [PaywallSegmentFragmentModule::class])
    fun bindPaywallSegmentFragment(): PaywallSegmentFragment

    @ContributesAndroidInjector(modules = [FontsFragmentModule::class])
    fun bindFontsFragment(): FontsFragment

    @ContributesAndroidInjector(modules = [CloudAuthFragmentModule::class])
    fun bindCloudAuthFragment(): CloudAuthFragment

    @ContributesAndroidInjector(modules = [CheckoutFragmentModule::class])
    fun bindCheckoutFragment(): CheckoutFragment

    /**
     * The module name need not match the fragment name; here CollageEditorFragment is built from
     * CollageFragmentModule.
     */
    @ContributesAndroidInjector(modules = [CollageFragmentModule::class])
    fun bindCollageEditorFragment(): CollageEditorFragment

    @ContributesAndroidInjector(modules = [CollageCanvasFragmentModule::class])
    fun bindCollageCanvasFragment(): CollageCanvasFragment

    @ContributesAndroidInjector(modules = [WebViewerFragmentModule::class])
    fun bindWebViewerFragment(): WebViewerFragment

    @ContributesAndroidInjector(modules = [ExportImageFragmentModule::class])
    fun bindExportImageFragment(): ExportImageFragment

    /**
     * The method name is free-form; renaming it changes nothing, while changing the return type
     * rebinds the entry.
     */
    @ContributesAndroidInjector(modules = [CutBackFragmentModule::class])
    fun bindCutbackCutBackFragment(): CutBackFragment

    @ContributesAndroidInjector(modules = [LayerEditorFragmentModule::class])
    fun bindLayerEditorFragment(): LayerEditorFragment

    /**
     * The slide fragment has its own entry next to the onboarding fragment below, so each slide
     * instance gets its own injector.
     */
    @ContributesAndroidInjector(modules = [OnboardingSlideFragmentModule::class])
    fun bindOnboardingSlideFragment(): OnboardingSlideFragment

    @ContributesAndroidInjector(modules = [OnboardingFragmentModule::class])
    fun bindOnboardingFragment(): OnboardingFragment

    @ContributesAndroidInjector(modules = [SubscribeFragmentModule::class])
    fun bindSubscribeFragment(): SubscribeFragment

    @ContributesAndroidInjector(modules = [EditorResizeFragmentModule::class])
    fun bindEditorResizeFragment(): EditorResizeFragment

    @ContributesAndroidInjector(modules = [SplashFragmentModule::class])
    fun bindSplashFragment(): SplashFragment

    /**
     * Each injection builds a fresh subcomponent, so unscoped bindings in EditorFragmentModule get
     * new instances per fragment instance.
     */
    @ContributesAndroidInjector(modules = [EditorFragmentModule::class])
    fun bindEditorFragment(): EditorFragment

    @ContributesAndroidInjector(modules = [ProjectsFragmentModule::class])
    fun bindProjectsFragment(): ProjectsFragment

    @ContributesAndroidInjector(modules = [SubOperationsFragmentModule::class])
    fun bindSubOperationsFragment(): SubOperationsFragment

    @ContributesAndroidInjector(modules = [UpdateFragmentModule::class])
    fun bindUpdateFragment(): UpdateFragment

    @ContributesAndroidInjector(modules = [SettingsFragmentModule::class])
    fun bindSettingsFragment(): SettingsFragment

    /**
     * None of these methods carry a scope annotation, so their subcomponents are unscoped.
     */
    @ContributesAndroidInjector(modules = [VideoGuideFragmentModule::class])
    fun bindVideoGuideFragment(): VideoGuideFragment
}
