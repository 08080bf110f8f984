/*
 * Declares a child graph that adds WebRtcModule to whichever parent creates it, ActivityComponent
 * or ServiceComponent. It injects the device conference control service and the presenters for
 * checkups, exam reflections, onboarding experience and conference sessions. Because it carries no
 * scope annotation, it cannot declare scoped bindings of its own.
 */
package com.torbevik.di

import com.torbevik.device.TytoDeviceConferenceControlService
import com.torbevik.di.module.WebRtcModule
import com.torbevik.ui.academy.AcademySubstepCheckupPresenter
import com.torbevik.ui.academy_new.exams.AcademyNewExamsPresenter
import com.torbevik.ui.exam.examReflection.ExamReflectionPresenter
import com.torbevik.ui.exam.examReflection.ProfExamReflectionPresenter
import com.torbevik.ui.onboarding.experience.OnboardingExperiencePresenter
import com.torbevik.ui.online_exam.ConferenceSessionPresenter

import dagger.Subcomponent

@Subcomponent(
    modules = [
        WebRtcModule::class,
    ]
)
interface ConferenceComponent {
    fun inject(tytoDeviceConferenceControlService: TytoDeviceConferenceControlService)
    fun inject(presenter: AcademySubstepCheckupPresenter)
    fun inject(examsPresenter: AcademyNewExamsPresenter)
    fun inject(examPresenter: ExamReflectionPresenter)
    fun inject(examPresenter: ProfExamReflectionPresenter)
    fun inject(onboardingExperiencePresenter: OnboardingExperiencePresenter)
    fun inject(conferenceSessionPresenter: ConferenceSessionPresenter)
}
