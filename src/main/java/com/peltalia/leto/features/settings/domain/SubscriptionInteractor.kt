package com.peltalia.leto.features.settings.domain

class SubscriptionInteractor
