// Stand-in for Firebase KTX's entry object (com.google.firebase.ktx.Firebase), the receiver of extensions such as analytics.
package com.google.firebase.ktx

object Firebase
