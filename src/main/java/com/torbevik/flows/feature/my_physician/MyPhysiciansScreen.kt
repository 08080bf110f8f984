/*
 * Names the screens the my-physicians flow can show, plus None.
 */
package com.torbevik.flows.feature.my_physician

enum class MyPhysiciansScreen {
    MyPhysiciansListScreen,
    EditContactScreen,
    AddContactScreen,
    LearnMoreScreen,
    ShareWithScreen,
    ShareSuccessScreen,
    None;
}
